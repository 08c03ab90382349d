package com.tf.miraclebox.lottery

import backend.BackendServer
import backend.LotteryRoutes
import backend.User
import com.google.gson.Gson
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.utils.CommonInfo

/** The stand-in with a signed-in user and the app config saved, as after the splash. */
class LotteryFixture {
    val server: BackendServer = TestBackend.start()
    val user: User = server.store.newUser("lottery-" + System.nanoTime(), "抽奖用户", "")
    val state: LotteryRoutes.State get() = server.store.area(LotteryRoutes.State::class.java)

    init {
        LotteryApiPresenter.baseUrl = server.baseUrl()
        CommonInfo.saveUserToken(server.store.login(user))
        CommonInfo.saveUserId("" + user.id)
        CommonInfo.saveCommonCont(server.store.config.toString())
        CommonInfo.saveUserCont(Gson().toJson(user))
    }

    fun goodsJson(id: Long): String = Gson().toJson(state.goods.first { it.get("id").asLong == id })
}
