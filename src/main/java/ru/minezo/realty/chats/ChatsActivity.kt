/*
 * Hosts the chat navigation graph and opens the chat named by a deep link URI. On creation and on
 * each new intent, the URI path is split into alternating key and value segments. Those values are
 * passed by parameter name into DeepLinkChat's primary constructor through Kotlin reflection, each
 * converted to that parameter's nullable type. The link's chatId and chatZipped are then added to
 * the intent extras and given as start arguments when the graph is set. When destroyed as the task
 * root, it starts the main activity in a new task.
 */
package ru.minezo.realty.chats

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KParameter
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.typeOf
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.databinding.ActivityChatsBinding
import ru.minezo.realty.deeplinkgenerator.DeepLinkGenerator
import ru.minezo.realty.deeplinkgenerator.links.DeepLink
import ru.minezo.realty.deeplinkgenerator.links.DeepLinkChat
import ru.minezo.realty.deeplinkgenerator.links.DeepLinkMainActivity

@AndroidEntryPoint
class ChatsActivity : Hilt_ChatsActivity() {

    private val binding by lazy {
        ActivityChatsBinding.inflate(layoutInflater)
    }

    /**
     * Reassigned on every navigateToChat call, so it is only initialized once onCreate has run.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val deeplinkData = intent.data
        val deeplinkParams = mutableMapOf<String, String?>()
        // Even-indexed segments are keys and the following segment is the value: path
        // /chatId/42/chatZipped/true gives {chatId=42, chatZipped=true}. With an odd count, the
        // last key maps to null through getOrNull.
        deeplinkData?.pathSegments?.forEachIndexed { index, key ->
            if (index % 2 == 0) {
                deeplinkParams[key] = deeplinkData.pathSegments?.getOrNull(index + 1)
            }
        }
        // objectInstance is non-null only when DeepLinkChat is an object. Otherwise createInstance
        // needs a constructor whose parameters are all optional, and throws if there is none.
        val deepLinkInstance: DeepLink =
            DeepLinkChat::class.objectInstance ?: DeepLinkChat::class.createInstance()
        val constructorArgs = mutableMapOf<KParameter, Any?>()
        deepLinkInstance::class.primaryConstructor?.parameters?.forEach { parameter ->
            constructorArgs[parameter] = when (parameter.type) {
                // toBoolean gives true only for "true" in any case; "yes" or "1" give false. The
                // numeric branches below give null for text that does not parse, e.g. "abc".
                typeOf<Boolean?>() -> deeplinkParams[parameter.name]?.toBoolean()
                typeOf<String?>() -> deeplinkParams[parameter.name]
                typeOf<Int?>() -> deeplinkParams[parameter.name]?.toIntOrNull()
                typeOf<Float?>() -> deeplinkParams[parameter.name]?.toFloatOrNull()
                typeOf<Double?>() -> deeplinkParams[parameter.name]?.toDoubleOrNull()
                typeOf<Long?>() -> deeplinkParams[parameter.name]?.toLongOrNull()
                else -> null
            }
        }
        // Every constructor parameter is in the map, including those set to null, so defaults are
        // not used for them.
        val deeplink = deepLinkInstance::class.primaryConstructor!!.callBy(constructorArgs) as DeepLinkChat
        navigateToChat(deeplink, true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The chat is opened from the new intent's extras.
        setIntent(intent)
        val deeplinkData = intent?.data
        val deeplinkParams = mutableMapOf<String, String?>()
        // Same parsing as in onCreate, but applied to the newly delivered intent set just above.
        deeplinkData?.pathSegments?.forEachIndexed { index, key ->
            if (index % 2 == 0) {
                deeplinkParams[key] = deeplinkData.pathSegments?.getOrNull(index + 1)
            }
        }
        val deepLinkInstance: DeepLink =
            DeepLinkChat::class.objectInstance ?: DeepLinkChat::class.createInstance()
        val constructorArgs = mutableMapOf<KParameter, Any?>()
        deepLinkInstance::class.primaryConstructor?.parameters?.forEach { parameter ->
            constructorArgs[parameter] = when (parameter.type) {
                typeOf<Boolean?>() -> deeplinkParams[parameter.name]?.toBoolean()
                typeOf<String?>() -> deeplinkParams[parameter.name]
                typeOf<Int?>() -> deeplinkParams[parameter.name]?.toIntOrNull()
                typeOf<Float?>() -> deeplinkParams[parameter.name]?.toFloatOrNull()
                typeOf<Double?>() -> deeplinkParams[parameter.name]?.toDoubleOrNull()
                typeOf<Long?>() -> deeplinkParams[parameter.name]?.toLongOrNull()
                else -> null
            }
        }
        val deeplink = deepLinkInstance::class.primaryConstructor!!.callBy(constructorArgs) as DeepLinkChat
        navigateToChat(deeplink, false)
    }

    private fun navigateToChat(deepLink: DeepLinkChat, fromCreate: Boolean) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.chats_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Because setIntent ran in onNewIntent, intent here is the latest one.
        val args: Bundle = intent.extras ?: Bundle()
        // The graph's start arguments come from the activity intent's extras, plus the chat a chat
        // deep link names and whether that chat is archived.
        deepLink.chatId?.let { args.putString(ChatViewModel.CHAT_ID_ARGUMENT, it) }
        deepLink.chatZipped?.let { args.putBoolean(ChatViewModel.CHAT_ZIPPED_ARGUMENT, it) }
        // Setting the graph again restarts navigation at its start destination with these
        // arguments, so a new intent replaces the current chat screen.
        navController.setGraph(R.navigation.chat_navigation, args)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When this is the last activity in its task and is not being recreated for a configuration
        // change, the main activity is started in a new task so closing the chat does not leave the
        // app with no screen.
        if (isTaskRoot && !isChangingConfigurations) {
            val main = DeepLinkGenerator.generate(DeepLinkMainActivity())
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(main)
            finish()
        }
    }

    companion object {
        const val LINK_ARGUMENT = "link"
    }
}
