package com.welvelix.common.permissionguide.activity;

/**
 * The common guide dialog over a black screen (its manifest theme), for guides started over a
 * vendor settings screen that would otherwise show through (the "SayWhat" index as in
 * {@link CommonGuideDialogActivity}).
 */
public class BlackBackgroundCommonGuideDialogActivity extends CommonGuideDialogActivity {
}
