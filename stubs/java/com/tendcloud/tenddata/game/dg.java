// Stands in for TalkingData GA SDK internals: the pre-API-14 activity-manager hook, never installed (minSdk 16).
package com.tendcloud.tenddata.game;

public final class dg {
}
