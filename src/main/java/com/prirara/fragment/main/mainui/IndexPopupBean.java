/*
 * Unlike the other feed models, it holds the row list at the top level with no resp wrapper. row
 * stays null until set, so readers check it and its size before taking the first item.
 */
package com.prirara.fragment.main.mainui;

import java.util.List;

/**
 * Gson model of the home popup feed. Only the first row is used: pubdate marks it as seen, and
 * description is "image|action|value" (see IndexInfoDialog).
 */
public class IndexPopupBean {

    private List<RowBean> row;

    public List<RowBean> getRow() {
        return row;
    }

    public void setRow(List<RowBean> row) {
        this.row = row;
    }

    public static class RowBean {

        private String pubdate;
        private String description;

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
