/*
 * Static helpers that insert, look up by id, list and delete collected-goods records, each call
 * reading the shared DAO session from App.instance.
 */
package com.tf.miraclebox.lottery.dao

import com.tf.miraclebox.App
import com.tf.miraclebox.lottery.bean.CollectGoodsInfo

class CollectGoodsUtils {
    companion object {
        /**
         * Returns the row id the session reports for the inserted record.
         */
        fun insert(collectGoods: CollectGoodsInfo?): Long {
            return App.instance.daoSession.insert(collectGoods)
        }
        fun select(id : Long): List<CollectGoodsInfo>? {
            return App.instance.daoSession.queryBuilder(CollectGoodsInfo::class.java).where(
                    CollectGoodsInfoDao.Properties.Id.eq(id)
            ).build().list()
        }

        /**
         * Unlike the list lookup above, unique() gives null when no row has this id.
         */
        fun selectInfo(id : Long): CollectGoodsInfo? {
            return App.instance.daoSession.queryBuilder(CollectGoodsInfo::class.java).where(
                    CollectGoodsInfoDao.Properties.Id.eq(id)
            ).build().unique() as CollectGoodsInfo?
        }

        /**
         * Lists every stored record, largest CellectTime first, through a descending order.
         */
        fun select(): List<CollectGoodsInfo>? {
            return App.instance.daoSession.queryBuilder(CollectGoodsInfo::class.java).orderDesc(
                    CollectGoodsInfoDao.Properties.CellectTime).list()
        }

        /**
         * Deletes the given record through the same shared session used for inserts.
         */
        fun remove(collectGoods: CollectGoodsInfo?) {
            App.instance.daoSession.delete(collectGoods)
        }
    }
}
