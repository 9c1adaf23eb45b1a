/*
 * Hosts a tab strip over a four-page ViewPager2 showing the games, challenges, missions and
 * surveys fragments, indexed by the positions in CFHubTabType. Fragment arguments can carry a
 * campaign id, which goes into each child page's bundle when that page is created, and a tab name,
 * which picks the first page shown. onViewCreated reads the arguments, wires the pager and tabs,
 * creates the presenter and asks it to refresh the wallet, then selects the initial tab.
 * setCurrentItem needs the adapter set first. The presenter reports back through the balance
 * methods, which write into the binding.
 */
package br.com.bellalio.clarofree.modules.main.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import br.com.bellalio.clarofree.modules.main.hub.app.CFAppsFragment
import br.com.bellalio.clarofree.modules.main.hub.challenge.CFChallengeFragment
import br.com.bellalio.clarofree.modules.main.hub.game.CFGameFragment
import br.com.bellalio.clarofree.modules.main.hub.survey.CFSurveyFragment
import com.adfone.timfun.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.base.BaseMvpFragment
import ui.binding.FragmentHubBinding

/**
 * Fragment principal do hub.
 * Orquestra os ViewPager2 Fragments filhos.
 */
class CFHubFragment : BaseMvpFragment<HubPresenter>(R.layout.fragment_hub), HubView {

    companion object {
        const val ARG_AUTO_OPEN_CAMPAIGN_ID = "ARG_AUTO_OPEN_CAMPAIGN_ID"
        const val ARG_HUB_TAB = "ARG_HUB_TAB"
    }

    private var _binding: FragmentHubBinding? = null
    /**
     * Fails fast outside the view lifetime: _binding is set in onCreateView and cleared in
     * onDestroyView, so tabLayout, viewPager and the balance views work only between those calls.
     */
    private val binding: FragmentHubBinding
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
    /**
     * Copied into a child bundle only when the adapter creates that page, so a page created after
     * this is cleared gets a null id.
     */
    private var autoOpenCampaignId: String? = null
    private var selectedTab: CFHubTabType = CFHubTabType.UNKNOWN
    private val tabLayout: TabLayout
        get() = binding.tabLayout
    private val viewPager: ViewPager2
        get() = binding.viewPager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setupViewPager()
        presenter = HubPresenterImpl(this)
        presenter?.refreshWallet()
        selectInitialTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this._binding = FragmentHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun showBalance(formattedBalance: String) {
        binding.coinsText.text = formattedBalance
    }

    override fun showBalanceLoading() {
        binding.balanceSkeleton.showSkeleton()
    }

    override fun hideBalanceLoading() {
        binding.balanceSkeleton.showOriginal()
    }

    private fun clearAutoOpenCampaignId() {
        this.autoOpenCampaignId = null
    }

    private fun readArguments() {
        arguments?.let { args ->
            autoOpenCampaignId = args.getString(ARG_AUTO_OPEN_CAMPAIGN_ID, null)
            // The name must match a constant exactly: "SURVEY" selects index 3, while "survey"
            // gives UNKNOWN and the pager stays on its first page.
            args.getString(ARG_HUB_TAB)?.let {
                selectedTab = CFHubTabType.fromName(it)
            }
        }
    }

    private fun setupViewPager() {
        viewPager.adapter = HubPagerAdapter()
        // Swiping is off, so the page changes only through tab taps or setCurrentItem.
        viewPager.isUserInputEnabled = false
        // Keeps one page on each side of the current one, so opening the hub also creates its
        // neighbour with the campaign id.
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer { _, position ->
            if (position >= CFHubTabType.values().size - 1) {
                clearAutoOpenCampaignId()
            }
        }
        // Labels the four tabs from string resources by matching each pager position to an enum
        // position; attach() keeps tab selection and the current page in step.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                CFHubTabType.GAME.getPosition() -> {
                    tab.setText(requireFragmentContext().getString(R.string.hub_tab_games))
                }

                CFHubTabType.CHALLENGE.getPosition() -> {
                    tab.setText(requireFragmentContext().getString(R.string.hub_tab_challenges))
                }

                CFHubTabType.MISSION.getPosition() -> {
                    tab.setText(requireFragmentContext().getString(R.string.hub_tab_missions))
                }

                CFHubTabType.SURVEY.getPosition() -> {
                    tab.setText(requireFragmentContext().getString(R.string.hub_tab_surveys))
                }
            }
        }.attach()
    }

    private fun selectInitialTab() {
        // UNKNOWN has no page, so nothing is selected and the pager keeps page 0.
        val selectedTab = selectedTab.takeIf { it != CFHubTabType.UNKNOWN } ?: return

        CFHubTabType.values().forEach { tab ->
            if (tab == selectedTab) {
                viewPager.setCurrentItem(tab.getPosition(), true)
            }
        }
    }

    inner class HubPagerAdapter : FragmentStateAdapter(this@CFHubFragment) {
        /**
         * Five enum values minus UNKNOWN gives four pages, indices 0 to 3.
         */
        override fun getItemCount(): Int = CFHubTabType.values().size - 1

        /**
         * Index 3, SURVEY, falls through to the else branch; every page gets a new bundle holding
         * the current campaign id, which may be null.
         */
        override fun createFragment(position: Int): Fragment =
            when (position) {
                CFHubTabType.GAME.getPosition() ->
                    CFGameFragment()

                CFHubTabType.CHALLENGE.getPosition() ->
                    CFChallengeFragment()

                CFHubTabType.MISSION.getPosition() ->
                    CFAppsFragment()

                else ->
                    CFSurveyFragment()
            }.apply {
                arguments =
                    Bundle().apply {
                        putString(
                            ARG_AUTO_OPEN_CAMPAIGN_ID,
                            autoOpenCampaignId,
                        )
                    }
            }
    }
}
