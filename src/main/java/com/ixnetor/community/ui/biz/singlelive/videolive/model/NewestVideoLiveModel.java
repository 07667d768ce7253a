/*
 * Model of the newest video list; all behaviour is inherited unchanged.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.model;

import com.ixnetor.community.ui.biz.singlelive.base.model.SingleLiveBaseModel;

public class NewestVideoLiveModel extends SingleLiveBaseModel {
}
