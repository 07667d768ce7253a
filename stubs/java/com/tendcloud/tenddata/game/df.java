// Stands in for TalkingData GA SDK internals: the test-device listener (test-device marks come from TalkingData's server).
package com.tendcloud.tenddata.game;

public final class df {
}
