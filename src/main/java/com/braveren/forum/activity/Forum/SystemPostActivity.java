/*
 * Screen with no code of its own; its behavior comes from SimplePageActivity.
 */
package com.braveren.forum.activity.Forum;

import com.braveren.forum.base.SimplePageActivity;

public class SystemPostActivity extends SimplePageActivity {
}
