package com.caldatec.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.util.Prefs
import com.google.gson.JsonObject
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import rx.functions.Action0
import rx.plugins.RxJavaHooks

/**
 * Base of the job tests: a fresh stand-in server per test, the app pointed at it, and the app's
 * process-wide state (texts, caches, event bus, database, snackbar queue) as a new process has it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        texts.forEach { (f, v) -> f.set(null, v) }
        Constant::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            when (val v = it.get(null)) {
                is ArrayList<*> -> v.clear()
                is Boolean -> if (!Modifier.isFinal(it.modifiers)) it.set(null, false)
            }
        }
        reset(EventBus::class.java, "defaultInstance")
        reset(CaldatecRoomDb::class.java, "instance")
        reset(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager")
        server = StubServer().start()
        System.setProperty("caldatec.api.url", server.url)
    }

    @After
    fun stopServer() {
        Glide.tearDown()
        server.stop()
    }

    /** Runs the main looper until [done] holds and no Rx call is under way (10 s at most). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() && running.get() == 0 || System.currentTimeMillis() > end) break
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the snackbar on screen time out and slide away, as a user waits; one queued behind it is held only weakly and may be collected. */
    fun snackbarLeaves() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    /** The activity the app asked Android to start last, started the way Android would. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Home, as a later run of the app reaches it from the launcher (language chosen before). */
    fun launchHome(language: String = "english"): ParentActivity {
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", language)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        return next(ParentActivity::class.java)
    }

    /** An e-mail account on the server, signed in and stored the way SigninPresenter stores it. */
    fun signIn(email: String = "ann@mail.example", password: String = "secret1"): UserResponsePojo {
        val core = ApiClient().registerBusiness(email, password, null, null, null, null).toBlocking().single()
        Prefs.putBoolean("isLoggedIn", true)
        Prefs.putString("loginMethod", "loginEmail")
        Prefs.putString("user_token", core.userToken)
        CaldatecRoomDb.getAppDatabase(RuntimeEnvironment.getApplication()).caldatecRoomDao().insertUser(core.user[0])
        return core
    }

    /** An item of [owner] on the server with one image, made through ApiClient as the add wizard makes it; its item_id. */
    fun item(owner: UserResponsePojo, name: String, type: String = "Design", image: String = server.url + "files/blog-1.png"): String {
        val created = ApiClient().createInventory(JsonObject().apply {
            addProperty("item_name", name); addProperty("item_type", type); addProperty("created_by", owner.user[0]._id)
        }, owner.userToken).toBlocking().single().details
        ApiClient().updateInventoryImages(created.itemId, owner.user[0]._id, image, "Add", owner.userToken).toBlocking().single()
        return created.itemId
    }

    private fun reset(type: Class<*>, field: String) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    companion object {
        /** Rx actions scheduled and not yet finished (the calls to the server among them). */
        private val running = AtomicInteger().also { count ->
            RxJavaHooks.setOnScheduleAction { action ->
                count.incrementAndGet()
                Action0 { try { action.call() } finally { count.decrementAndGet() } }
            }
        }

        /** LanguageConst's texts as a new process starts with them. */
        private val texts = LanguageConst::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }.associateWith { it.get(null) }
    }
}
