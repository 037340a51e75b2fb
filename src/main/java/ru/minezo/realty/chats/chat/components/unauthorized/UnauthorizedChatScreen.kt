/*
 * Shows the chat tab to a user who is not signed in: a top bar with the chat title and a call
 * button, an illustration, an explanatory title and description, and a sign-in button. The
 * composable holds no state of its own. Both actions go through the passed ChatViewModel: the
 * phone icon calls showCall, and the button routes to Auth(false) through the view model's router.
 * Everything sits in one top-aligned Column whose fixed-size spacers set the vertical layout
 * instead of centering it.
 */
package ru.minezo.realty.chats.chat.components.unauthorized

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.core.di.Auth

@Composable
internal fun UnauthorizedChatScreen(viewModel: ChatViewModel) {
    // The context is read here, during composition, because LocalContext can only be read in
    // composable scope, while the button's onClick lambda runs later, outside it, and routeTo
    // needs the context.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.main_gray_f4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
        ) {
            // IntrinsicSize.Max followed by fillMaxWidth makes the title span the whole 60dp bar,
            // so it is centered on the screen rather than in the space left of the icon. One line
            // with an ellipsis keeps long titles from wrapping. The call button is declared later
            // in the same Box, so it is drawn over the title's right end.
            Text(
                text = stringResource(id = R.string.block_chat),
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TrendAgentTextStyles.textH2.copy(
                    fontSize = 17.sp,
                )
            )
            // Padding comes before clip and clickable, so the circle and its touch area use what
            // remains after the padding: 70dp minus 10dp leaves 60dp of width by the bar's full
            // 60dp height. That gives a 60dp circle whose ripple surrounds the 40dp icon.
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .fillMaxHeight()
                    .padding(end = 10.dp)
                    .clip(CircleShape)
                    .clickable {
                        viewModel.showCall()
                    }
                    .align(Alignment.CenterEnd)
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone_call_green),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp)
                )
            }
        }
        // The fixed gaps in this column (130, 100, 12 and 30dp, 272dp in all) give the same
        // spacing on every screen height.
        Spacer(Modifier.size(130.dp))
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_unauth_chat),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.size(100.dp))
        Text(
            text = stringResource(id = R.string.chat_unauth_info_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            style = TrendAgentTextStyles.textH2.copy(
                fontSize = 20.sp,
            )
        )
        Spacer(Modifier.size(12.dp))

        Text(
            text = stringResource(id = R.string.chat_unauth_info_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            style = TrendAgentTextStyles.textStandardSmall13
        )
        Spacer(Modifier.size(30.dp))

        // Tapping the button hands navigation to the router held inside the view model's router
        // field, using the context captured at the top.
        BrandButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = stringResource(id = R.string.chat_enter),
            onClick = {
                viewModel.router.router.routeTo(
                    context,
                    Auth(false)
                )
            }
        )
    }
}
