/*
 * An activity that declares no members and inherits everything from SimplePageActivity.
 */
package com.braveren.forum.followinfoflow;

import com.braveren.forum.base.SimplePageActivity;

public class FollowRecommendActivity extends SimplePageActivity {
}
