/*
 * Hosts the map navigation graph. On creation it finds the NavHostFragment, sets the graph with
 * the launching intent's extras as arguments for the start destination, and builds an
 * AppBarConfiguration from that graph, which Up navigation then uses.
 */
package ru.minezo.realty.map.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import ru.minezo.realty.map.R
import ru.minezo.realty.map.databinding.ActivityMapBinding
import ru.minezo.realty.map.ui.viewModels.MapViewModel

@AndroidEntryPoint
class MapActivity : Hilt_MapActivity(R.layout.activity_map) {

    /**
     * Keys that callers put into the launching intent; they reach the start destination only
     * because onCreate passes intent.extras to setGraph.
     */
    companion object {
        const val EXTRA_BLOCK_ID = "blockId"
        const val EXTRA_NEAR_PLACE_NAME = "nearPlaceName"
        const val EXTRA_CURRENT_SCREEN = "currentScreen"
        const val EXTRA_APARTMENT_ID = "apartmentId"
        const val EXTRA_CURRENT_BUILDING_ID = "currentBuildingId"
    }

    /**
     * Set in onCreate, so onSupportNavigateUp depends on onCreate having run first.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val binding by viewBinding(ActivityMapBinding::bind)

    private val viewModel: MapViewModel by viewModels()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.map_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val defaultArgs = intent.extras
        // This must run before the AppBarConfiguration is built, because that reads
        // navController.graph. If the extras are null, the start destination gets no arguments.
        navController.setGraph(R.navigation.map_nav_graph, defaultArgs)
        appBarConfiguration = AppBarConfiguration(navController.graph)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * With the configuration built from the whole graph, the graph's start destination counts as
     * top-level for Up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.map_nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
    }
}
