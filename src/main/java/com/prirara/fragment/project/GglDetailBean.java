/*
 * Holds a plan detail as a tree of Serializable beans: one RespBean with plan-level text fields
 * and a list of DetailsBean, one per ticket. Every field is plain storage with a getter and setter
 * and no validation. Money, time and count values are all kept as strings, so callers must parse
 * them and handle null or non-numeric text.
 */
package com.prirara.fragment.project;

import java.io.Serializable;
import java.util.List;

/**
 * 刮刮乐方案详情 (Resp.content 里的 json)
 */
public class GglDetailBean implements Serializable {

    /**
     * Null until set. Callers reading getResp() must check it before reading any nested value.
     */
    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public void setResp(RespBean Resp) {
        this.Resp = Resp;
    }

    /**
     * The nested types implement Serializable as well, because serializing the outer bean walks
     * into Resp and its details. A non-serializable member would fail at that point.
     */
    public static class RespBean implements Serializable {
        private String gameName;//刮刮乐名称
        /**
         * Stored as text and never parsed or checked here.
         */
        private String payTime;//支付时间戳
        private String amount;//方案金额
        private String winAmount;//中奖金额
        private String payStatusCn;//状态
        private String orderNumber;//张数
        private String perCost;//单张价格
        /**
         * Null when never set; nothing here replaces it with an empty list.
         */
        private List<DetailsBean> details;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }

        public String getPayStatusCn() {
            return payStatusCn;
        }

        public void setPayStatusCn(String payStatusCn) {
            this.payStatusCn = payStatusCn;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPerCost() {
            return perCost;
        }

        public void setPerCost(String perCost) {
            this.perCost = perCost;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this bean.
         */
        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean implements Serializable {
            private String lotteryNo;//票号
            private String prizeMoney;//中奖金额
            private List<String> ticketImg;//票面图片(正面,背面)
            /**
             * An int, so it starts at 0 (the first entry of ticketImg) until setIndex changes it.
             * Nothing here checks it against the list size.
             */
            private int index;//当前显示第几张图片
            private String perMoney;//单张价格

            public String getLotteryNo() {
                return lotteryNo;
            }

            public void setLotteryNo(String lotteryNo) {
                this.lotteryNo = lotteryNo;
            }

            public String getPrizeMoney() {
                return prizeMoney;
            }

            public void setPrizeMoney(String prizeMoney) {
                this.prizeMoney = prizeMoney;
            }

            /**
             * Returns the same live list that was stored, or null if none was set.
             */
            public List<String> getTicketImg() {
                return ticketImg;
            }

            public void setTicketImg(List<String> ticketImg) {
                this.ticketImg = ticketImg;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getPerMoney() {
                return perMoney;
            }

            public void setPerMoney(String perMoney) {
                this.perMoney = perMoney;
            }
        }
    }
}
