package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * A message that shows content sent by one of the two users.
 */
public class BaseSingleContentMessage extends BaseSingleMessage {
}
