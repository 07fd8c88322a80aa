/*
 * Suspend block that overwrites the stored columns for the window's user and page keys with a
 * given HomeColumnsEntity.
 */
package com.braveren.forum.wedgit.channel

import com.qianfanyun.base.entity.home.HomeColumnsEntity

import db.ColumnDbHelper

import kotlinx.coroutines.CoroutineScope

internal class ChannelTabEditColumnsReplacer(
    private val window: ChannelTabEditPopWindow,
    private val entity: HomeColumnsEntity,
) : suspend (CoroutineScope) -> Unit {
    // Replaces the stored columns with the freshly loaded entity
    override suspend fun invoke(scope: CoroutineScope) {
        // Clear runs before save so that the newly saved entity is not itself removed.
        ColumnDbHelper.clearColumns(window.getUserKey(), window.getPageKey())
        ColumnDbHelper.saveColumns(entity, window.getUserKey(), window.getPageKey())
    }
}
