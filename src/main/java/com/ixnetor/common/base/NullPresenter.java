package com.ixnetor.common.base;

/**
 * Presenter of a screen that has no presenter logic.
 */
public class NullPresenter extends BasePresenter<NullModel, BaseView> {
}
