package app.colorpicker

import a0.r_2
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import c0.c_2
import c0.d_2
import c0.e
import databinding.ColorPickerBinding
import dialogs.AlertBuilder
import androidx.viewbinding.ViewBindings
import ui.DialogParams
import viewmodel.FlashlightViewModel
import welvitec.flashlight.R

class ColorPickerDialog : r_2() {
    val viewModel: FlashlightViewModel by activityViewModels()

    @JvmField
    var selectedColor = 0
    @JvmField
    val presetColors = listOf(
        R.color.color_picker_1,
        R.color.color_picker_2,
        R.color.color_picker_3,
        R.color.color_picker_4,
        R.color.color_picker_5,
        R.color.color_picker_6,
        R.color.color_picker_7,
        R.color.color_picker_8,
        R.color.color_picker_9,
        R.color.color_picker_10,
        R.color.color_picker_11,
        R.color.color_picker_12,
        R.color.color_picker_13,
        R.color.color_picker_14,
        R.color.color_picker_15,
        R.color.color_picker_16
    )

    lateinit var binding: ColorPickerBinding

    override fun D() {
        super.D()
        // This is reset to false in onDismiss.
        viewModel.colorPickerShown.value = true
    }

    override fun T(): Dialog {
        var inflater = Y
        if (inflater == null) {
            inflater = A(null)
            Y = inflater
        }
        val view = inflater.inflate(R.layout.dialog_color_picker, null, false)
        val grid = ViewBindings.findChildViewById<GridLayout>(view, R.id.grid) as GridLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.grid)
            )
        binding = ColorPickerBinding(view as ConstraintLayout, 9, grid)
        // If the view model has no color yet, preset 7 is the starting selection.
        selectedColor = viewModel.color.value ?: D.b_2.a(
            L(), R.color.color_picker_7
        )

        val widthDp = K().resources.displayMetrics.let { metrics ->
            metrics.widthPixels
        }

        presetColors.forEachIndexed { index, resId ->
            val gridItemFrame = FrameLayout(L()).apply {
                layoutParams = c_2(-2, -2).apply {
                    a = d_2.c
                    b = d_2.c
                    setMargins(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
                    // The value is in pixels, not dp. Each cell is square at a sixth-and-a-half of
                    // the screen width, so a 1080 px wide screen gives 166 px cells.
                    width = (widthDp / 6.5).toInt()
                    height = width
                    // Four presets per line: index 5 gives 1 and 1, and index 15 gives 3 and 3,
                    // which fills a 4 by 4 grid.
                    b = e.a(index % 4)
                    a = e.a(index / 4)
                }
                setPadding(8, 8, 8, 8)
            }

            val gridItem = ImageView(L()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(5, 5, 5, 5)
                setImageResource(R.drawable.circle_white)
                setColorFilter(D.b_2.a(L(), resId))
                setOnClickListener {
                    // This stores the resolved color int, not the resource id, because
                    // updateSelection compares against resolved values.
                    selectedColor = D.b_2.a(L(), presetColors[index])
                    updateSelection()
                }
            }
            val selectedBack = ImageView(L()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                setImageResource(R.drawable.circle_checkmark)
                isVisible = false
            }
            val selectedFront = ImageView(L()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(30, 30, 30, 30)
                setImageResource(R.drawable.circle_check)
                isVisible = false
            }
            // The add order puts the check layers above the swatch and at the child indices
            // updateSelection reads.
            gridItemFrame.run {
                addView(gridItem)
                addView(selectedBack)
                addView(selectedFront)
            }
            (binding.grid as GridLayout).addView(gridItemFrame)
        }

        // This runs after every cell exists, so the current color's check shows when the dialog
        // opens.
        updateSelection()

        val context = L()
        val builder = AlertBuilder(context, R.style.AppTheme_Dialog)
        // Title, content view and buttons are written straight into the builder's params
        val params = builder.params as DialogParams
        params.title = params.context.getText(R.string.color_picker_title)
        params.view = binding.panel as ConstraintLayout
        params.positiveButtonText = params.context.getText(android.R.string.ok)
        // Only OK writes the choice back. Cancel and dismiss leave the view model's color
        // unchanged.
        params.positiveButtonListener = DialogInterface.OnClickListener { _, _ ->
            viewModel.color.value = selectedColor
        }
        params.negativeButtonText = params.context.getText(android.R.string.cancel)
        params.negativeButtonListener = null
        return builder.create()
    }

    fun updateSelection() {
        (binding.grid as GridLayout).forEachIndexed { index, view ->
            view as FrameLayout
            // Child 1 is the check background, child 2 the check mark drawn over it
            val selectedBack = view.getChildAt(1) as ImageView
            val selectedFront = view.getChildAt(2) as ImageView
            val darkFront =
                if (ColorUtils.calculateLuminance(selectedColor) > 0.5) {
                    D.b_2.a(L(), R.color.button_background)
                } else D.b_2.a(L(), R.color.button_border)
            selectedFront.setColorFilter(darkFront)
            // The match is on resolved color ints. A stored color that isn't a preset shows no
            // check, and presets resolving to the same int would all show one.
            selectedBack.isVisible = D.b_2.a(L(), presetColors[index]) == selectedColor
            selectedFront.isVisible = D.b_2.a(L(), presetColors[index]) == selectedColor
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.colorPickerShown.value = false
    }
}
