/*
 * Wraps a list of two-string entries under resp.u. Nothing initializes resp or u, so each stays
 * null until set, and readers must check both levels.
 */
package com.prirara.fragment.main.indexnew3;

import java.util.List;

/**
 * Gson model of the group-buy originator list: resp.u holds one entry per originator, with the
 * user name in "id" and the state of their current scheme in "f" (0 none, 1 full, 2 open).
 */
public class HmManBean {

    private RespBean resp;

    public RespBean getResp() {
        return resp;
    }

    public void setResp(RespBean resp) {
        this.resp = resp;
    }

    public static class RespBean {

        private List<UBean> u;

        public List<UBean> getU() {
            return u;
        }

        public void setU(List<UBean> u) {
            this.u = u;
        }

        public static class UBean {

            private String id;
            /**
             * Held as a String, so the state codes compare as text such as "1", not as numbers.
             */
            private String f;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getF() {
                return f;
            }

            public void setF(String f) {
                this.f = f;
            }
        }
    }
}
