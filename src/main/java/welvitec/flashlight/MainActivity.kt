/*
 * Builds the main screen and wires it to navigation, theming, a banner ad and a consent request.
 * onCreate inflates the layout and checks the required child views in a fixed order, throwing with
 * the name of the first one it cannot find. When all are present, it binds the toolbar to the
 * navigation controller and observes the theme setting. It then computes and caches an adaptive
 * banner size, loads a banner into the ad container, and starts a consent information update if
 * the application is not yet initialized. The ad request, banner size and initialized flag live in
 * MyApplication, so later activity instances reuse them, and the pause, resume and destroy
 * callbacks forward to the banner.
 */
package welvitec.flashlight

import ads.BannerSize
import ads.BannerView
import adsconfig.AdsConfig
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import app.colorpicker.ConsentUpdateListener
import app.colorpicker.FormListener
import app.flashlight.callbacks.FalseNavigateUpListener
import app.flashlight.callbacks.MainActivityValueGetter
import app.flashlight.callbacks.ThemeChangeHandler
import bindings.FragmentBinding
import builders.ParamsBuilder
import com.google.android.gms.internal.ads.tf
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import consent.ConsentHelper
import consent.DebugSettingsBuilder
import consentinfo.ConsentExecutor
import consentinfo.ConsentUpdateTask
import params.ConsentParams
import request.AdRequest
import theme.ThemeSetting
import viewmodel.FlashlightViewModel
import wrapper.AdRequestBuilder
import java.util.ArrayList
import java.util.HashSet

class MainActivity : AppCompatActivity() {

    /**
     * Stays null when BannerView construction throws, and the lifecycle callbacks below then do
     * nothing because they use safe calls.
     */
    var adView: BannerView? = null

    /**
     * Assigned only after every required view is found, so reading it before onCreate completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding

    /**
     * Resolved on first access, using the store, factory and extras returned by the three getter
     * objects.
     */
    val viewModel: FlashlightViewModel by ViewModelLazy(
        FlashlightViewModel::class,
        MainActivityValueGetter(this, 1) as () -> ViewModelStore,
        MainActivityValueGetter(this, 0) as () -> ViewModelProvider.Factory,
        MainActivityValueGetter(this, 2) as () -> CreationExtras
    )

    /**
     * onSupportNavigateUp dereferences this with !!, so it is valid only after onCreate has
     * reached the navigation setup.
     */
    var appBarConfiguration: AppBarConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up the required views
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Holds the ID of the view currently being checked and moves forward after each successful
        // lookup, so a failed lookup leaves it naming the first missing view for the exception at
        // the end.
        var missingId = R.id.ad_view_container
        val container: FrameLayout? = ViewBindings.findChildViewById(view, R.id.ad_view_container)
        if (container != null) {
            missingId = R.id.appbar
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
                missingId = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                    val root = view as ConstraintLayout
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_nav_host) != null) {
                        val toolbar: MaterialToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                        if (toolbar != null) {
                            // Only the root, the ad container and the toolbar are kept; the app
                            // bar, guideline and nav host are only checked for presence.
                            binding = FragmentBinding(root, container, toolbar, 5)
                            setContentView(binding.root as ConstraintLayout)

                            // Set up the toolbar as the action bar
                            val toolbarView = binding.toolbar as MaterialToolbar
                            // The action bar must be set before setupActionBarWithNavController,
                            // which updates the title and up button through the support action
                            // bar.
                            setSupportActionBar(toolbarView)

                            // Tint the toolbar with the theme's background color
                            (binding.toolbar as MaterialToolbar).setBackgroundColor(
                                MaterialColors.getColor(
                                    this,
                                    android.R.attr.colorBackground,
                                    MainActivity::class.simpleName
                                )
                            )

                            // Get the NavController
                            val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
                            val navController = navHostFragment.navController
                            val graph = navController.graph
                            // Only the graph's start destination counts as top level, so the up
                            // button is hidden there and shown on every other destination.
                            val topLevelIds = HashSet<Int>()
                            topLevelIds.add(graph.findStartDestination().id)
                            val navigateUpListener = FalseNavigateUpListener()
                            val config = AppBarConfiguration.Builder(topLevelIds).setFallbackOnNavigateUpListener(navigateUpListener).build()
                            appBarConfiguration = config

                            // Keep the action bar in sync with the current destination
                            NavigationUI.setupActionBarWithNavController(this, navController, config)

                            // The theme mode LiveData is observed with this activity as its
                            // lifecycle owner, so each emitted value reaches the handler only
                            // while the activity is active.
                            val themeLiveData = ThemeSetting(
                                this,
                                MainActivityValueGetter(this, 0)
                            ).themeMode
                            val themeObserver = ThemeChangeHandler(this, 1)
                            themeLiveData.observe(this) { t -> themeObserver.invoke(t) }

                            val adContainerView: ViewGroup = binding.container as FrameLayout

                            // The ad request is built once per process and shared by every later
                            // activity instance.
                            if (MyApplication.requestConfiguration == null) {
                                val requestBuilder = AdRequestBuilder(18)
                                MyApplication.requestConfiguration = AdRequest(requestBuilder)
                            }

                            // The size is computed again when the screen width differs from the
                            // cached size's, as after a rotation; later instances reuse it otherwise.
                            if (MyApplication.bannerSize?.width != (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()) {
                                // Anchored adaptive banner size from the screen width and height in dp
                                val displayMetrics = resources.displayMetrics
                                // For example, 1080 px at density 2.75 gives 392.7, which
                                // truncates to 392 dp; the cache check above uses the same
                                // truncation, so an unchanged width skips this block.
                                val widthInDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                                val defaultSize = BannerSize.DEFAULT
                                val adsClient = AdsConfig.client
                                val appResources: Resources? = (applicationContext ?: this).resources
                                val screenMetrics: DisplayMetrics? = appResources?.displayMetrics
                                // -1 marks that application resources or their metrics were
                                // unavailable, and it selects the fallback size below.
                                val heightInDp: Int =
                                    if (appResources != null && screenMetrics != null && appResources.configuration != null) {
                                        Math.round(screenMetrics.heightPixels / screenMetrics.density)
                                    } else {
                                        -1
                                    }
                                val adSize: BannerSize
                                if (heightInDp == -1) {
                                    adSize = BannerSize.FALLBACK
                                } else {
                                    // The height is capped at 15% of the screen height and at no
                                    // more than 90 dp. For a 780 dp screen, round(117) = 117, so
                                    // the cap is 90. A 392 dp width falls in the last branch:
                                    // round(392 / 320 × 50) = 61. Then min(61, 90) = 61 and
                                    // max(61, 50) = 61, which gives BannerSize(392, 61). A 700 dp
                                    // width instead gives round(700 / 728 × 90) = 87.
                                    val maxHeight = Math.min(90, Math.round(heightInDp * 0.15f))
                                    val height = Math.max(
                                        Math.min(
                                            if (widthInDp > 655) Math.round(widthInDp / 728.0f * 90.0f)
                                            else if (widthInDp > 632) 81
                                            else if (widthInDp > 526) Math.round(widthInDp / 468.0f * 60.0f)
                                            else if (widthInDp > 432) 68
                                            else Math.round(widthInDp / 320.0f * 50.0f),
                                            maxHeight
                                        ),
                                        50
                                    )
                                    adSize = BannerSize(widthInDp, height)
                                }
                                adSize.isAdaptive = true
                                // Caching the size lets later onCreate calls skip this computation
                                // while the width in dp stays the same.
                                MyApplication.bannerSize = adSize
                            }

                            // A failure while creating the banner leaves it null, and screen setup
                            // continues without an ad.
                            val banner: BannerView? = try {
                                BannerView(this)
                            } catch (e: Exception) {
                                null
                            }

                            if (banner != null) {
                                // Both !! operators hold here: the request and the size are
                                // assigned above whenever they were null. Any exception from
                                // adding, configuring or loading the banner is swallowed, and
                                // adView is still assigned below, so the lifecycle calls still
                                // reach it.
                                try {
                                    adContainerView.addView(banner)
                                    banner.setAdUnitId(MyApplication.adUnitId)
                                    banner.setAdSize(MyApplication.bannerSize!!)
                                    banner.loadRequest(MyApplication.requestConfiguration!!)
                                } catch (_: Exception) {
                                }
                            }
                            adView = banner

                            // Passed to the update listener, which receives the outcome of the
                            // consent information request.
                            val consentHelper = ConsentHelper(this, 1)

                            // The consent request runs only while MyApplication.initialized is
                            // false.
                            if (!MyApplication.initialized) {
                                // Consent request parameters with the EEA debug geography and a test device
                                val debugSettingsBuilder = DebugSettingsBuilder(this)
                                debugSettingsBuilder.geography = 1
                                (debugSettingsBuilder.testDeviceIds as ArrayList<String>).add("FEBD32D65DDE36A55D8A967400D90DA8")
                                val debugSettings = debugSettingsBuilder.build()
                                val paramsBuilder = ParamsBuilder()
                                paramsBuilder.debugSettings = debugSettings
                                // The debug settings reach the request parameters through
                                // ParamsBuilder, then are cast to the type that ConsentParams
                                // expects.
                                val params = ConsentParams()
                                params.debugSettings = paramsBuilder.debugSettings as tf
                                // Request a consent information update
                                val consentInformation = MyApplication.consentInformation
                                val updateListener = ConsentUpdateListener(consentHelper)
                                val formListener = FormListener(0)
                                // The flag is set under the consent information's own lock, so
                                // code that reads it under the same lock sees it before the task
                                // is queued.
                                synchronized(consentInformation.lock) {
                                    consentInformation.requestStarted = true
                                }
                                val updater = consentInformation.updater
                                // The task carries the updater, this activity, the parameters and
                                // both listeners. The updater's executor decides where and when
                                // the update runs, so this call does not wait for it.
                                val task = ConsentUpdateTask(updater, this, params, updateListener, formListener, 0)
                                (updater.executor as ConsentExecutor).execute(task)
                            }
                            // Returning here skips the throw below, which is reached only when a
                            // required view is missing.
                            return
                        }
                        missingId = R.id.toolbar
                    } else {
                        missingId = R.id.fragment_nav_host
                    }
                }
            }
        }
        // getResourceName turns the ID into its package-qualified resource name, so the message
        // names the missing view rather than a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * NavigationUI handles navigation up first, and the superclass is asked only when NavigationUI
     * returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        return NavigationUI.navigateUp(navHostFragment.navController, appBarConfiguration!!) ||
            super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        adView?.destroyView()
        super.onDestroy()
    }

    override fun onPause() {
        // The banner is paused before the superclass pause; onResume mirrors this by resuming the
        // banner after the superclass resume.
        adView?.pauseView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resumeView()
    }

    companion object {
        const val initialState: Int = 0
    }
}
