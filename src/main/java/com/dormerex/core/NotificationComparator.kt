package com.dormerex.core

/**
 * Comparator that sorts notifications by [NotificationDao.createdAt] in descending order.
 */
internal class NotificationComparator : Comparator<NotificationDao> {
    /**
     * Arguments are swapped so newer createdAt values sort first.
     */
    override fun compare(a: NotificationDao, b: NotificationDao): Int =
        compareValues(b.createdAt, a.createdAt)
}
