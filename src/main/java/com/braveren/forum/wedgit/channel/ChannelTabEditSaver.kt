/*
 * Suspend block that writes a ColumnEditEntity through ColumnDbHelper under the window's user and
 * page keys.
 */
package com.braveren.forum.wedgit.channel

import com.wangjing.dbhelper.model.ColumnEditEntity

import db.ColumnDbHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelTabEditSaver(
    private val entity: ColumnEditEntity,
    private val window: ChannelTabEditPopWindow,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Switches to Dispatchers.IO so the database write does not block the calling dispatcher;
        // invoke resumes once the write finishes.
        withContext(Dispatchers.IO) {
            ColumnDbHelper.updateColumnEdit(entity, window.getUserKey(), window.getPageKey())
        }
    }
}
