/*
 * Shows a dialog with a 4-column grid of preset color swatches and writes the chosen color to an
 * activity-scoped view model when OK is pressed. onCreateDialog seeds selectedColor from the view
 * model and builds one cell per preset. Each swatch click changes selectedColor and calls
 * updateSelection, which shows the check overlay only on cells whose resolved color equals it.
 * onStart and onDismiss raise and clear a shown flag in the same view model.
 */
package app.colorpicker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import databinding.ColorPickerBinding
import viewmodel.FlashlightViewModel
import welvitec.flashlight.R

class ColorPickerDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the color and shown flag are shared with it.
     */
    val viewModel: FlashlightViewModel by activityViewModels()

    /**
     * Holds a resolved ARGB int, not a resource id; it stays 0 until onCreateDialog seeds it.
     */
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

    /**
     * Assigned in onCreateDialog, so updateSelection must not run before it.
     */
    lateinit var binding: ColorPickerBinding

    override fun onStart() {
        super.onStart()
        // Runs on every start of the fragment, not only the first, so the flag is set again after
        // returning from the background.
        viewModel.colorPickerShown.value = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_color_picker, null, false)
        val grid = ViewBindings.findChildViewById<GridLayout>(view, R.id.grid)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.grid)
            )
        binding = ColorPickerBinding(view as ConstraintLayout, 9, grid)
        // Falls back to the seventh preset when the view model has no color yet.
        selectedColor = viewModel.color.value ?: ContextCompat.getColor(
            requireContext(), R.color.color_picker_7
        )

        val widthPx = requireActivity().resources.displayMetrics.let { metrics ->
            metrics.widthPixels
        }

        presetColors.forEachIndexed { index, resId ->
            val gridItemFrame = FrameLayout(requireContext()).apply {
                layoutParams = GridLayout.LayoutParams().apply {
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
                    // Int.MIN_VALUE equals GridLayout.UNDEFINED, so the margins are left unset for
                    // GridLayout.
                    setMargins(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
                    // Cells are square at one 6.5th of the screen width; for example, 1080 px
                    // gives 166 px per cell and 664 px for four columns.
                    width = (widthPx / 6.5).toInt()
                    height = width
                    // These specs replace the undefined ones above: index 5 lands in row 1, column
                    // 1, and the 16 presets fill a 4 by 4 grid.
                    columnSpec = GridLayout.spec(index % 4)
                    rowSpec = GridLayout.spec(index / 4)
                }
                setPadding(8, 8, 8, 8)
            }

            val gridItem = ImageView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(5, 5, 5, 5)
                setImageResource(R.drawable.circle_white)
                setColorFilter(ContextCompat.getColor(requireContext(), resId))
                setOnClickListener {
                    // Resolves the same resource that tints the swatch, so the comparison in
                    // updateSelection matches.
                    selectedColor = ContextCompat.getColor(requireContext(), presetColors[index])
                    updateSelection()
                }
            }
            val selectedBack = ImageView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                setImageResource(R.drawable.circle_checkmark)
                isVisible = false
            }
            val selectedFront = ImageView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
                // The 30 px inset draws the check mark inside the circle behind it.
                setPadding(30, 30, 30, 30)
                setImageResource(R.drawable.circle_check)
                isVisible = false
            }
            // The add order matters, because updateSelection reads children 1 and 2 by position.
            gridItemFrame.run {
                addView(gridItem)
                addView(selectedBack)
                addView(selectedFront)
            }
            (binding.grid as GridLayout).addView(gridItemFrame)
        }

        // Runs once all cells exist so the current color is checked on open; a color that matches
        // no preset leaves every check hidden.
        updateSelection()

        val context = requireContext()
        val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog)
        builder.setTitle(R.string.color_picker_title)
        builder.setView(binding.panel as ConstraintLayout)
        // Only OK writes the color back, so the view model never sees a selection that is not
        // confirmed.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            viewModel.color.value = selectedColor
        }
        // A null listener just closes the dialog, and selectedColor is dropped.
        builder.setNegativeButton(android.R.string.cancel, null)
        return builder.create()
    }

    fun updateSelection() {
        (binding.grid as GridLayout).forEachIndexed { index, view ->
            view as FrameLayout
            // Child 1 is the check background, child 2 the check mark drawn over it
            val selectedBack = view.getChildAt(1) as ImageView
            val selectedFront = view.getChildAt(2) as ImageView
            // The check tint follows the selected color's luminance: white (1.0) gives
            // button_background, black (0.0) gives button_border.
            val darkFront =
                if (ColorUtils.calculateLuminance(selectedColor) > 0.5) {
                    ContextCompat.getColor(requireContext(), R.color.button_background)
                } else ContextCompat.getColor(requireContext(), R.color.button_border)
            selectedFront.setColorFilter(darkFront)
            // The match uses resolved color ints, so two presets with equal colors would both show
            // a check.
            selectedBack.isVisible = ContextCompat.getColor(requireContext(), presetColors[index]) == selectedColor
            selectedFront.isVisible = ContextCompat.getColor(requireContext(), presetColors[index]) == selectedColor
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the flag whether the dialog closed through OK, cancel or outside touch.
        viewModel.colorPickerShown.value = false
    }
}
