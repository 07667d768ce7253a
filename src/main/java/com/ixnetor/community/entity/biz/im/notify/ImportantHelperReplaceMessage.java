package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 4: the important helper was replaced.
 */
public class ImportantHelperReplaceMessage extends NotifyMessage {
}
