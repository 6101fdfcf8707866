/*
 * Shows a rules screen: the top bar gets a title and only its left control, and one text view gets
 * a single styled string built from seven string resources, with the second, fourth and sixth
 * parts drawn in red.
 */
package com.prirara.activity.project

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.binaryfork.spanny.Spanny
import com.prirara.base.BaseLActivity
import com.elvito.caiyou.R
import kotlinx.android.synthetic.main.activity_rule_lsm.*

/**
 * 路数慢规则
 */
class RuleLsmActivity : BaseLActivity() {

    override fun setLayoutId() = R.layout.activity_rule_lsm

    override fun initView() {
        topBarView.setTitleContent(getString(R.string.lsm_rule))
        topBarView.setLeftAndRightVisibility(true, false)
        // Parts are appended in order, so each red span covers only its own segment and the plain
        // parts between them stay uncoloured.
        val b = Spanny()
            .append(getString(R.string.lsm_rule_detail_part1))
            .append(getString(R.string.lsm_rule_detail_part2), ForegroundColorSpan(Color.RED))
            .append(getString(R.string.lsm_rule_detail_part3))
            .append(getString(R.string.lsm_rule_detail_part4), ForegroundColorSpan(Color.RED))
            .append(getString(R.string.lsm_rule_detail_part5))
            .append(getString(R.string.lsm_rule_detail_part6), ForegroundColorSpan(Color.RED))
            .append(getString(R.string.lsm_rule_detail_part7))
        ruleTv.text = b

    }

}
