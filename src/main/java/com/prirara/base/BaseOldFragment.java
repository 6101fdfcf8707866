package com.prirara.base;

/**
 * Base of the older fragments (number-game betting, group-buy people and my-buy lists) that build
 * their own view in onCreateView. It takes the progress dialog, toasts, handler, gameId and
 * subscription pool from BaseProgressFragment and adds nothing.
 */
public abstract class BaseOldFragment extends BaseProgressFragment {
}
