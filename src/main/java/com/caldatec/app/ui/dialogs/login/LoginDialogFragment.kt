/*
 * Presents a dialog offering Google, Facebook and email sign-in, plus links to the terms and
 * privacy pages. Clicks go through onClick. The Facebook button forwards a tap to the SDK
 * LoginButton wired up in onViewCreated. Google launches a sign-in intent whose result returns
 * through onActivityResult, and email opens a separate activity. The UserAuthCallback methods
 * receive the outcome: on success they store the user in Room, post sticky events and dismiss; on
 * failure they hide the progress overlay.
 */
package com.caldatec.app.ui.dialogs.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.Auth
import com.caldatec.app.R
import com.caldatec.app.callback.UserAuthCallback
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.DialogFragmentAuthBinding
import com.caldatec.app.firebase.FacebookAuth
import com.caldatec.app.firebase.GoogleAuth
import com.caldatec.app.model.AuthEvent
import com.caldatec.app.model.HighLightEvent
import com.caldatec.app.model.RefreshCollectionListEvent
import com.caldatec.app.model.RefreshFeed
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.activities.emailAuth.EmailAuthActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus

class LoginDialogFragment : BaseMvpDialogFragment<LoginContract.View, LoginPresenter>(), LoginContract.View, View.OnClickListener, UserAuthCallback {

    override var presenter: LoginPresenter = LoginPresenter()
    /**
     * Created once per fragment and shared by the Facebook registration and onActivityResult, so
     * the SDK callback only fires if this same instance receives the results.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<DialogFragmentAuthBinding>(inflater, R.layout.dialog_fragment_auth, container, false)

        binding.lang = LanguageConst
        // The HTML u tags render as underlines in legacy mode, making both labels look like links.
        binding.terms.text = HtmlCompat.fromHtml("<u>Terms of Use</u>",HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.privacy.text = HtmlCompat.fromHtml("<u>Privacy Policy</u>",HtmlCompat.FROM_HTML_MODE_LEGACY)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only after the view exists, because it needs the fbLogin button from the inflated
        // layout together with callbackManager.
        FacebookAuth.startFacebookAuth(callbackManager, requireView().findViewById(R.id.fbLogin),this,this)

        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.signinGoogle).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.signinFacebook).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.signinEmail).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.terms).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.privacy).setOnClickListener(this)

        // requireArguments throws when no bundle was set, so the fragment must be created through
        // getInstance; a false flag hides the close button.
        if (!requireArguments().getBoolean("isCancelable")){
            requireView().findViewById<AppCompatImageView>(R.id.close).visibility = View.GONE
        }
    }

    override fun showAuthSuccess() {

        // Toast and dismiss are posted to the UI thread, so callers may invoke this from a worker
        // thread.
        requireActivity().runOnUiThread {
            CustomToast.getInstance().setCustomToast(requireContext(),
                LanguageConst.LOGIN_SUCCESS)
        dismiss()
        }


    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                // Posted only while the home screen highlight flag is unset; sticky posting keeps
                // the event for subscribers that register later.
                if (!Prefs.getBoolean("homeScreenHighlighted")){
                    EventBus.getDefault().postSticky(HighLightEvent(true))

                }
                Config.dismissDialogFragment(requireActivity(), "authDialogFragment")
            }
            R.id.fbLogin -> {
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
            }
            R.id.signinEmail -> {

                val emailAuthIntent = Intent(requireActivity(),EmailAuthActivity::class.java)
                emailAuthIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(emailAuthIntent)
                }

            R.id.privacy ->{
                Config.openUrl(requireActivity(), "https://www.appsite.example/privacy")
            }
            R.id.terms ->{
                Config.openUrl(requireActivity(), "https://www.appsite.example/termsofuse")
            }
            // Shows the progress overlay, then simulates a tap on the SDK LoginButton so the
            // Facebook flow registered in onViewCreated starts; the overlay is hidden again only
            // on failure.
            R.id.signinFacebook -> {
                requireView().findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.VISIBLE
                requireView().findViewById<LoginButton>(R.id.fbLogin).performClick()
            }
            R.id.signinGoogle -> {
                requireView().findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.VISIBLE
                // startActivityForResult is called on the fragment, so the result comes back to
                // this fragment's onActivityResult under RC_SIGN_IN_GOOGLE.
                val signInIntent = GoogleAuth.getGoogleSignInClient(requireActivity()).signInIntent
                startActivityForResult(signInIntent, GoogleAuth.RC_SIGN_IN_GOOGLE)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded first for every request code so the Facebook SDK can take its own results; the
        // Google check below handles the rest.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GoogleAuth.RC_SIGN_IN_GOOGLE) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            // A null result or an unsuccessful status, for example after cancelling, hides the
            // overlay and shows the failure toast instead of authenticating.
            if (result != null && result.isSuccess) {
                // Passes this fragment as the UserAuthCallback, so the outcome arrives in
                // onSuccessAuthentication or onAuthenticationFailure.
                GoogleAuth.startAuthentication(result.signInAccount!!, this)
            } else {
                requireView().findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.GONE
                CustomToast.getInstance().setCustomToast(requireActivity(), LanguageConst.LOGIN_FAIL)
             }
        }
    }

    /**
     * Builds a new fragment carrying the isCancelable flag that onViewCreated reads; as an
     * instance method it needs an existing instance to be called.
     */
    fun getInstance(isCancelable : Boolean): LoginDialogFragment {
        val loginDialogFragment = LoginDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isCancelable", isCancelable)
        loginDialogFragment.arguments = bundle
        return loginDialogFragment
    }

    /**
     * Saves each like and then the user to Room, announces the login with three sticky events and
     * a global flag, and opens profile completion if a field is missing.
     */
    override fun onSuccessAuthentication(userModel: UserModel) {

        // Inserts one row per userLikes entry; an empty list inserts nothing.
        for (i in userModel.userLikes.indices) {
            run {
                requireContext().let {
                    CaldatecRoomDb.getAppDatabase(it).caldatecRoomDao().insertUserLike(
                        UserLikes(userModel.userLikes[i])
                    )
                }
            }
        }

        context.let {
            CaldatecRoomDb.getAppDatabase(it).caldatecRoomDao().insertUser(userModel)
        }

        CustomToast.getInstance().setCustomToast(requireContext(), LanguageConst.LOGIN_SUCCESS)

        // Sticky posting lets screens that subscribe after this dialog closes still receive the
        // login, collection and feed refresh events.
        EventBus.getDefault().postSticky(AuthEvent(true, false))
        EventBus.getDefault().postSticky(RefreshCollectionListEvent(true, false))
        EventBus.getDefault().postSticky(RefreshFeed(true))
        Constant.isAuthStateChanged = true

        // Any one empty field is enough; for example, a login without an email starts
        // UpdateProfileActivity, and the dialog is still dismissed afterwards.
        if (userModel.username.isEmpty() || userModel.userType.isEmpty() || userModel.userEmail.isEmpty()) {
            requireActivity().startActivity(Intent(requireActivity(), UpdateProfileActivity::class.java))
        }
        dismiss()
    }

    override fun onAuthenticationFailure() {
        // Removes the overlay shown by the Google or Facebook click so the user can try again.
        requireView().findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.GONE
        CustomToast.getInstance().setCustomToast(requireActivity(), LanguageConst.LOGIN_FAIL)
    }
}
