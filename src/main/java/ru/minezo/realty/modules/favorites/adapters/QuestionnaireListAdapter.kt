/*
 * Shows at most one card in a RecyclerView that summarizes a questionnaire preview. getItemCount
 * returns one or zero from needQuestionnaire, and onBindViewHolder fills the card from
 * questionnaireData and the current session user's name. The card takes one of three shapes: an
 * empty prompt to fill in the questionnaire, an expanded view with roll-up and refine buttons, or
 * a collapsed view trimmed to four text lines. A collapse or expand click sets collapsed on the
 * shared data object, reports the new state through setQuestionnaireCollapse, and then calls
 * notifyDataSetChanged so the card is bound again.
 */
package ru.minezo.realty.modules.favorites.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.apartments.questionnairemodel.QuestionnairePreviewApiDTO
import calleren.utils.Utils

/**
 * The adapter reads these properties only while counting and binding, so reassigning one shows on
 * screen only after the list is notified of a change.
 */
class QuestionnaireListAdapter(

    var needQuestionnaire: Boolean,
    var questionnaireData: QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO?,
    var setQuestionnaireCollapse: (Boolean) -> Unit,
    var goToQuestionnaire: () -> Unit

) : RecyclerView.Adapter<QuestionnaireListAdapter.ViewHolder>() {

    /**
     * Every view is looked up as nullable, so an id missing from the inflated layout leaves its
     * field null and each use of it through ?. does nothing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        var viewQuestionnaire: View? = itemView.findViewById(R.id.viewQuestionnaire)


        // quest desc
        var txtWelcomeName: TextView? = itemView.findViewById(R.id.txtWelcomeName)
        var txtClientCommentText: TextView? = itemView.findViewById(R.id.txtClientCommentText)
        var txtOtherText: TextView? = itemView.findViewById(R.id.txtOtherText)

        // roll up btn
        var bottomLine: View? = itemView.findViewById(R.id.bottomLine)
        var txtRollUp: TextView? = itemView.findViewById(R.id.txtRollUp)
        var viewVerticalDelimiter: View? = itemView.findViewById(R.id.viewVerticalDelimiter)
        var txtFillParameters: TextView? = itemView.findViewById(R.id.txtFillParameters)

        // bottomHidden
        var bottomHidden: View? = itemView.findViewById(R.id.bottomHidden)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_favorite_questionnaire, parent, false)
        return ViewHolder(view)
    }

    /**
     * Sets visibility explicitly on each branch because recycled holders keep the state from the
     * previous bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // init
        if (TrendSession.instance.user?.name.isNullOrBlank()) {
            // A null or blank user name falls back to a generic greeting, so the line never shows
            // "null,".
            holder.txtWelcomeName?.text = "Здравствуйте,"
        } else {
            holder.txtWelcomeName?.text = "${TrendSession.instance.user?.name},"
        }

        holder.txtFillParameters?.setOnClickListener {
            goToQuestionnaire.invoke()
        }

        holder.viewQuestionnaire?.visibility = View.VISIBLE


        // if there are no tags and no comment, view empty block
        if ((questionnaireData?.tags?.size ?: 0) == 0 && (questionnaireData?.additionalTagsCount ?: 0) == 0 && questionnaireData?.clientComment.isNullOrBlank()) {
            holder.txtClientCommentText?.visibility = View.GONE

            holder.txtOtherText?.visibility = View.VISIBLE
            holder.txtOtherText?.text = holder.context.getString(R.string.questionnaire_empty_questionnaire)
            holder.txtFillParameters?.visibility = View.VISIBLE
            holder.txtFillParameters?.text = holder.context.getString(R.string.questionnaire_fill_questionnaire)

            holder.viewVerticalDelimiter?.visibility = View.GONE
            holder.txtRollUp?.visibility = View.GONE

            holder.bottomHidden?.visibility = View.GONE

            // Returning here skips the collapse handling, so the empty card gets no roll-up
            // listener in this bind.
            return
        }


        // ----------------------------- Client comment -----------------------------
        if (questionnaireData?.clientComment.isNullOrBlank()) {
            holder.txtClientCommentText?.visibility = View.GONE
        } else {
            holder.txtClientCommentText?.visibility = View.VISIBLE
            // Html.fromHtml renders the label in bold, and the comment text follows it unchanged.
            holder.txtClientCommentText?.text =
                Html.fromHtml("<b>${"ваши пожелания"}:</b> ${questionnaireData?.clientComment.orEmpty()}")
        }
        // ----------------------------- Client comment -----------------------------

        holder.txtFillParameters?.text = holder.context.getString(R.string.questionnaire_refine_details)


        // ----------------------------- Other text -----------------------------
        val other = StringBuilder("")
        // добавляем теги
        questionnaireData?.tags.orEmpty().forEach { tag ->

            if (other.isBlank()) {
                other.append("мы подбираем вам квартиру по параметрам")
            }

            // The regex turns each space not preceded by a comma into a non-breaking space. For
            // example, "2 комнаты, центр" stays together as "2 комнаты" and can only wrap after
            // the comma.
            other.append("\n•  $tag".replace(("(?<!,) ").toRegex(), "\u00A0"))
        }

        // + дополнительные теги, если есть
        if (((questionnaireData?.additionalTagsCount ?: 0) > 0)) {

            // The header is added only if no tags came first. Otherwise the extra count is
            // appended as a "+ еще N" line below the bullet list.
            if (other.isBlank()) {
                other.append("мы подбираем вам квартиру по запросу\nиз ${questionnaireData?.additionalTagsCount} ${
                    Utils.getPluralID(
                        questionnaireData?.additionalTagsCount,
                        "параметров",
                        "параметра",
                        "параметров"
                    )
                }")
            } else {
                other.append(
                    "\n+ еще ${questionnaireData?.additionalTagsCount} ${
                        Utils.getPluralID(
                            questionnaireData?.additionalTagsCount,
                            "параметров",
                            "параметр",
                            "параметра"
                        )
                    }"
                )
            }
        }

        // If neither tags nor extra count produced text, the block is hidden rather than shown
        // empty.
        if (other.isBlank()) {
            holder.txtOtherText?.visibility = View.GONE
        } else {
            holder.txtOtherText?.visibility = View.VISIBLE
            holder.txtOtherText?.text = other.toString()
        }
        // ----------------------------- Other text -----------------------------

        holder.txtClientCommentText?.maxLines = Int.MAX_VALUE // view full text
        holder.txtOtherText?.maxLines = Int.MAX_VALUE // view full text

        if (questionnaireData?.collapsed == true) {
            // Collapsed state
            holder.txtFillParameters?.visibility = View.GONE
            holder.viewVerticalDelimiter?.visibility = View.GONE
            holder.txtRollUp?.visibility = View.GONE
            holder.bottomLine?.visibility = View.GONE
            holder.bottomHidden?.visibility = View.VISIBLE

            // ensure max 4 lines
            if (holder.txtClientCommentText?.visibility == View.VISIBLE) {

                // post defers the check until after layout. Before layout, lineCount is still zero
                // and the text would never be trimmed.
                holder.txtClientCommentText?.post {
                    var currLinesCount = 0

                    currLinesCount += holder.txtClientCommentText?.lineCount ?: 0

                    // Caps the two texts together at four lines. For example, a 5-line comment is
                    // cut to 4 and the other text is hidden. A 2-line comment with 3 lines of
                    // other text gives 5, which is at least 4, so the other text gets maxLines 2.
                    if (currLinesCount >= 4) {
                        holder.txtClientCommentText?.maxLines = 4

                        holder.txtOtherText?.visibility = View.GONE
                    } else {

                        // A second post waits for txtOtherText to lay out, because its lineCount
                        // is needed together with the comment's count.
                        holder.txtOtherText?.post {
                            if ((holder.txtOtherText?.lineCount ?: 0) + currLinesCount >= 4) {
                                holder.txtOtherText?.maxLines = 4 - currLinesCount
                            }
                        }
                    }
                }

            } else {
                // With no visible comment, the tag text alone is limited to four lines.
                holder.txtOtherText?.post {
                    if ((holder.txtOtherText?.lineCount ?: 0) >= 4) {
                        holder.txtOtherText?.maxLines = 4
                    }
                }
            }

            // In collapsed mode, tapping anywhere on the card expands it. The owner is told first,
            // then the shared flag is flipped so the rebind shows the expanded layout.
            holder.viewQuestionnaire?.setOnClickListener {
                setQuestionnaireCollapse.invoke(false)

                questionnaireData?.collapsed = false

                notifyDataSetChanged()
            }

        } else {
            // UnCollapsed state

            holder.txtClientCommentText?.maxLines = Int.MAX_VALUE // view full text
            holder.txtOtherText?.maxLines = Int.MAX_VALUE // view full text

            holder.txtFillParameters?.visibility = View.VISIBLE
            holder.viewVerticalDelimiter?.visibility = View.VISIBLE
            holder.txtRollUp?.visibility = View.VISIBLE
            holder.bottomLine?.visibility = View.VISIBLE
            holder.bottomHidden?.visibility = View.GONE

            // Mirrors the expand click. The roll-up button collapses the card, and the rebind runs
            // the four-line trimming above.
            holder.txtRollUp?.setOnClickListener {
                setQuestionnaireCollapse.invoke(true)

                questionnaireData?.collapsed = true

                notifyDataSetChanged()
            }
        }
    }

    /**
     * The adapter never holds more than one item, so position is ignored during binding.
     */
    override fun getItemCount(): Int {
        return if (needQuestionnaire) {
            1
        } else {
            0
        }
    }
}
