/*
 * Checks that the session values CommonInfo saves read back as typed objects, and that blanking
 * them clears only the user. The saved values are the token, the user id, the serialized user and
 * the serialized config. User and config are written as strings through CommonUtil.entity2String
 * and read back through getUser and getAppConfig.
 */
package com.tf.miraclebox.core

import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local session and config store keeps what the app saved and forgets it at logout. */
@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {

    @Test
    fun keepsUserAndConfigUntilLogout() {
        val user = User().apply { id = 7; nickname = "Ann"; totalCoins = 1200 }
        val config = AppConfig().apply { needUpdateVersion = 17; menuEntityList = arrayListOf() }
        CommonInfo.saveUserToken("t-1")
        CommonInfo.saveUserId("7")
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        CommonInfo.saveCommonCont(CommonUtil.entity2String(config))

        assertEquals("Ann", CommonInfo.getUser()!!.nickname)
        assertEquals(1200, CommonInfo.getUser()!!.totalCoins)
        assertEquals(17, CommonInfo.getAppConfig()!!.needUpdateVersion)
        assertEquals("t-1", CommonInfo.userToken())

        // logout, as MyInfoActivity does it
        CommonInfo.saveUserToken("")
        // The config is never blanked here, so getAppConfig must still return version 17
        // afterwards, while an empty user string makes getUser return null.
        CommonInfo.saveUserId("")
        CommonInfo.saveUserCont("")
        assertNull(CommonInfo.getUser())
        assertEquals("", CommonInfo.userToken())
        assertEquals("", CommonInfo.userId())
        assertEquals(17, CommonInfo.getAppConfig()!!.needUpdateVersion)
    }
}
