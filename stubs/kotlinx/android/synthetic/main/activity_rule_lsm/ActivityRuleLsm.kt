// Stand-in for the Kotlin Android Extensions synthetic views of activity_rule_lsm (a compiler plugin, not a library): only the views RuleLsmActivity reads.
package kotlinx.android.synthetic.main.activity_rule_lsm

import android.app.Activity
import android.widget.TextView
import com.elvito.caiyou.R
import com.prirara.ui.TopBarView

/**
 * Each read finds the view anew, while the plugin caches views it has found.
 */
val Activity.topBarView: TopBarView
    get() = findViewById<TopBarView>(R.id.topBarView)!!

val Activity.ruleTv: TextView
    get() = findViewById<TextView>(R.id.ruleTv)!!
