/*
 * Hosts the passenger blacklist and the driver blacklist as two ViewPager2 pages with matching
 * tabs. The right navigation button, which opens AddDriverBlackActivity, is shown only while the
 * driver page is selected.
 */
package uyl.cn.black

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.norletec.novice_learning.base.BaseVBActivity
import com.ralrarel.utils.debounceClick
import uyl.cn.black.databinding.ActivityBlacklistBinding

class BlackListActivity : BaseVBActivity<ActivityBlacklistBinding>() {

    /**
     * Lazy single instances: createFragment hands back these same objects instead of building new
     * ones.
     */
    val userFragment: BlackUserFragment by lazy {
        BlackUserFragment()
    }
    val driverFragment: BlackDriverFragment by lazy {
        BlackDriverFragment()
    }

    override fun setupView() {
        setUpNavigation("黑名单", true)
        // The pager adapter must be set before setupTabLayout attaches the mediator, because
        // attaching to a pager without an adapter throws.
        setupPage()
        setupTabLayout()
        binding.navRight.debounceClick{
            startActivity(Intent(this, AddDriverBlackActivity::class.java))
        }
        // Starts hidden because page 0, the passenger list, is shown first.
        binding.navRight.visibility = View.GONE
    }

    private fun setupPage() {
        val viewpagerAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // Must match the two entries in titles, since the tab titles are looked up by
                // position.
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                if (position == 0) {
                    return userFragment
                }
                return driverFragment
            }
        }
        binding.viewPager.adapter = viewpagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Page 0 hides the add button and page 1 shows it.
                if (position == 0) {
                    binding.navRight.visibility = View.GONE
                } else {
                    binding.navRight.visibility = View.VISIBLE
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun setupTabLayout() {
        val titles = arrayListOf("乘客黑名单", "司机黑名单")
        val layoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }
        layoutMediator.attach()
    }
}
