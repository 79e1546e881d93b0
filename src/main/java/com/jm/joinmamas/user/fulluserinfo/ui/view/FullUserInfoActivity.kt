/*
 * Shows a user's full profile in a FullUserInfoFragment. On first creation it takes the user from
 * a Base64 JSON "payload" extra when one is present. Otherwise it takes the serialized
 * UserViewModel that createIntent put under KEY_USER.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.jm.joinmamas.JmApp
import com.jm.joinmamas.base.domain.UserMapper
import com.jm.joinmamas.firebase.model.FirebaseBestMatchUserModel
import com.jm.joinmamas.matching.api.entity.UserData
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel
import com.jm.joinmamas.user.model.profile.LocationType
import com.jm.joinmamas.utils.codec.binary.Base64
import com.jm.joinmamas.utils.view.ActivityUtils
import kotlin.text.Charsets

class FullUserInfoActivity : AppCompatActivity() {


    companion object {
        /**
         * Extra key shared by createIntent and onCreate for the serialized UserViewModel.
         */
        val KEY_USER = "com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity.KEY_USER"

        fun createIntent(context: Context, user: UserViewModel): Intent {
            val intent = Intent(context, FullUserInfoActivity::class.java)
            intent.putExtra(KEY_USER, user)
            return intent
        }

        fun start(context: Context, user: UserViewModel) {
            context.startActivity(createIntent(context, user))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Only on first creation; after recreation the fragment manager restores the fragment
        // instead of it being added again.
        if (savedInstanceState == null) {


            val payload = intent.getStringExtra("payload") // get partner from payload
            if (payload != null) {
                // The payload is Base64 text that decodes to UTF-8 JSON of a
                // FirebaseBestMatchUserModel, whose user field is read.
                val json = Base64.decodeBase64(payload).toString(Charsets.UTF_8)
                val user = JmApp.getInstance().appComponent.getGson().fromJson<FirebaseBestMatchUserModel>(json, FirebaseBestMatchUserModel::class.java)?.user
                if (user != null) {

                    // Passes null as the second UserData argument and maps with LocationType.HOME.
                    val userVM = UserMapper().toViewModel(UserData(user, null), LocationType.HOME)
                    ActivityUtils.addFragment(this, FullUserInfoFragment.newInstance(userVM), FullUserInfoFragment.TAG)


                } else {
                    // Closes without showing anything when the JSON yields no user.
                    finish()
                }
            } else {
                // The cast throws if KEY_USER is absent or holds something other than a
                // UserViewModel.
                ActivityUtils.addFragment(this, FullUserInfoFragment.newInstance(intent.getSerializableExtra(KEY_USER) as UserViewModel), FullUserInfoFragment.TAG)
            }
        }
    }
}
