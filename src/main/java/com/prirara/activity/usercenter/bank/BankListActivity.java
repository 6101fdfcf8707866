/*
 * Holds no state or behaviour, and the private constructor prevents any instance, so only its name
 * is referenced.
 */
package com.prirara.activity.usercenter.bank;

/**
 * The former bank-card list screen. Only its name is still used: it is the broadcast action sent
 * when a card is bound, edited or deleted, which BankListNewActivity and SelectCardNewActivity
 * listen for.
 */
public final class BankListActivity {
    private BankListActivity() {
    }
}
