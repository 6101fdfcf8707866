/*
 * Chooses the bet-format converter for a game code and returns a new instance created with that
 * code. Several codes can share one converter class, each instance keeping the exact code it was
 * given, and plain and "_DG" variants of the football codes map to the same class. Every test
 * calls equals on the string literal, so a null code passes through all branches without an
 * exception and, like any unknown code, yields null, which callers must check.
 */
package com.prirara.util.tool;

import com.prirara.base.CastCode;
import com.prirara.castcode.BDBQCCastCode;
import com.prirara.castcode.BDCBFCastCode;
import com.prirara.castcode.BDJQSCastCode;
import com.prirara.castcode.BDSPFCastCode;
import com.prirara.castcode.BDSXPCastCode;
import com.prirara.castcode.C11X5CastCode;
import com.prirara.castcode.CARCastCode;
import com.prirara.castcode.DCSFCastCode;
import com.prirara.castcode.DLTCastCode;
import com.prirara.castcode.FC3DCastCode;
import com.prirara.castcode.GJCastCode;
import com.prirara.castcode.GYJCastCode;
import com.prirara.castcode.JCLQDXFCastCode;
import com.prirara.castcode.JCLQHHCastCode;
import com.prirara.castcode.JCLQRFSFCastCode;
import com.prirara.castcode.JCLQSFCCastCode;
import com.prirara.castcode.JCLQSFCastCode;
import com.prirara.castcode.JCZQBQCCastCode;
import com.prirara.castcode.JCZQCBFCastCode;
import com.prirara.castcode.JCZQHHCastCode;
import com.prirara.castcode.JCZQJQSCastCode;
import com.prirara.castcode.JCZQRQSPFCastCode;
import com.prirara.castcode.JCZQSPFCastCode;
import com.prirara.castcode.K3CastCode;
import com.prirara.castcode.P3CastCode;
import com.prirara.castcode.P5CastCode;
import com.prirara.castcode.PK3CastCode;
import com.prirara.castcode.QLCCastCode;
import com.prirara.castcode.QXCCastCode;
import com.prirara.castcode.SSCCastCode;
import com.prirara.castcode.SSQCastCode;
import com.prirara.castcode.ZCBQCCastCode;
import com.prirara.castcode.ZCJQSCastCode;
import com.prirara.castcode.ZCRX9CastCode;
import com.prirara.castcode.ZCSPFCastCode;

public class CastCodeUtil {

    /**
     * 根据玩法代码返回对应的投注格式转换器
     *
     * @param mGameCode 玩法代码
     * @return 对应的 CastCode，无匹配时返回 null
     */
    public static CastCode getCastCode(String mGameCode) {
        if ("01".equals(mGameCode)) {
            return new SSQCastCode(mGameCode);
        } else if ("03".equals(mGameCode)) {
            return new FC3DCastCode(mGameCode);
        } else if ("12".equals(mGameCode)) {
            return new CARCastCode(mGameCode);
        } else if ("05".equals(mGameCode)) {
            return new PK3CastCode(mGameCode);
        } else if ("06".equals(mGameCode)
                || "08".equals(mGameCode)
                || "66".equals(mGameCode)
                || "60".equals(mGameCode)) {
            // Four different codes share K3CastCode; each instance keeps its own code to tell them
            // apart.
            return new K3CastCode(mGameCode);
        } else if ("04".equals(mGameCode)) {
            return new SSCCastCode(mGameCode);
        } else if ("07".equals(mGameCode)) {
            return new QLCCastCode(mGameCode);
        } else if ("50".equals(mGameCode)) {
            return new DLTCastCode(mGameCode);
        } else if ("51".equals(mGameCode)) {
            return new QXCCastCode(mGameCode);
        } else if ("53".equals(mGameCode)) {
            return new P3CastCode(mGameCode);
        } else if ("52".equals(mGameCode)) {
            return new P5CastCode(mGameCode);
        } else if ("56".equals(mGameCode)) {
            // "56" and the group "54", "55", "57", "58", "59" are checked in separate branches but
            // give the same class.
            return new C11X5CastCode(mGameCode);
        } else if ("54".equals(mGameCode)
                || "55".equals(mGameCode)
                || "57".equals(mGameCode)
                || "58".equals(mGameCode)
                || "59".equals(mGameCode)) {
            return new C11X5CastCode(mGameCode);
        } else if ("80".equals(mGameCode)) {// 足彩
            return new ZCSPFCastCode(mGameCode);
        } else if ("81".equals(mGameCode)) {// rx9
            return new ZCRX9CastCode(mGameCode);
        } else if ("82".equals(mGameCode)) {// jqs
            return new ZCJQSCastCode(mGameCode);
        } else if ("83".equals(mGameCode)) {// bqc
            return new ZCBQCCastCode(mGameCode);
        }
        //竞彩足球胜平负和胜平负（单关）
        else if ("90".equals(mGameCode) || "90_DG".equals(mGameCode)) {
            // Matching is exact, so only the plain code and the "_DG" suffix are accepted here;
            // any other suffix falls through to null.
            return new JCZQSPFCastCode(mGameCode);
        }
        //竞彩足球让球和让球（单关）
        else if ("72".equals(mGameCode) || "72_DG".equals(mGameCode)) {
            return new JCZQRQSPFCastCode(mGameCode);
        }
        //竞彩足球比分和比分（单关）
        else if ("91".equals(mGameCode) || "91_DG".equals(mGameCode)) {
            return new JCZQCBFCastCode(mGameCode);
        }
        //竞彩足球 半全场 和单关
        else if ("92".equals(mGameCode) || "92_DG".equals(mGameCode)) {
            return new JCZQBQCCastCode(mGameCode);
        }
        //竞彩足球  总进球数 和总进球数（单关）
        else if ("93".equals(mGameCode) || "93_DG".equals(mGameCode)) {
            return new JCZQJQSCastCode(mGameCode);
        }
        //竞彩足球 混合投注 和混合投注（单关）
        else if ("70".equals(mGameCode) || "70_2H1".equals(mGameCode) || "70_DG".equals(mGameCode)) {
            // Besides "_DG", the mixed football play also accepts the "70_2H1" variant.
            return new JCZQHHCastCode(mGameCode);
        }
        //竞彩篮球胜负
        else if ("94".equals(mGameCode)) {
            // The basketball codes have no "_DG" variants, so for example "94_DG" returns null.
            return new JCLQSFCastCode(mGameCode);
        }
        //竞彩篮球让分胜负
        else if ("95".equals(mGameCode)) {
            return new JCLQRFSFCastCode(mGameCode);
        }
        //竞彩篮球 胜分差
        else if ("96".equals(mGameCode)) {
            return new JCLQSFCCastCode(mGameCode);
        }
        //竞彩篮球 大小分
        else if ("97".equals(mGameCode)) {
            return new JCLQDXFCastCode(mGameCode);
        }
        //竞彩篮球 混合投注
        else if ("71".equals(mGameCode)) {
            return new JCLQHHCastCode(mGameCode);
        } else if ("84".equals(mGameCode)) {// 单关胜负
            return new DCSFCastCode(mGameCode);
        } else if ("85".equals(mGameCode)) {// 北单胜平负
            return new BDSPFCastCode(mGameCode);
        } else if ("87".equals(mGameCode)) {// 北单半全场
            return new BDBQCCastCode(mGameCode);
        } else if ("86".equals(mGameCode)) {// 北单比分
            return new BDCBFCastCode(mGameCode);
        } else if ("89".equals(mGameCode)) {// 北单进球数
            return new BDJQSCastCode(mGameCode);
        } else if ("88".equals(mGameCode)) {// 上下盘
            return new BDSXPCastCode(mGameCode);
        } else if ("98".equals(mGameCode)) {
            return new GJCastCode(mGameCode);
        } else if ("99".equals(mGameCode)) {
            return new GYJCastCode(mGameCode);
        } else {
            // Null is the only result for a code not listed above, including null itself.
            return null;
        }
    }


}
