/*
 * Screen with no code of its own; its behavior comes from SimplePageActivity.
 */
package com.braveren.forum.activity.Chat;

import com.braveren.forum.base.SimplePageActivity;

public class RadarActivity extends SimplePageActivity {
}
