/*
 * Shows the user's questionnaire as a list and lets them edit and save the answers. On start it
 * loads the saved answers into currentAnswers, then loads the question structure and builds the
 * list from both. Tapping a question opens an editor chosen by its form type: a bottom sheet, a
 * date picker or a separate region/subway screen. Each editor writes into the shared
 * currentAnswers map and then asks the list adapter to redraw. saveQuestionnaire sends the whole
 * map, and onBackPressed offers to save once any editor has been opened.
 */
package ru.minezo.realty.modules.questionnaire.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.customview.TrendCustomDialog
import ru.minezo.realty.customview.TrendCustomDialog.BtnClickListener
import ru.minezo.realty.modules.filters.activity.DecimalTextWatcher
import ru.minezo.realty.modules.questionnaire.adapters.QuestionnaireMultiSelectListAdapter
import ru.minezo.realty.modules.questionnaire.adapters.QuestionnaireSingleSelectListAdapter
import ru.minezo.realty.modules.questionnaire.adapters.QuestionnaireListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO
import garvitia.Disposable

class QuestionnaireActivity : BaseActivity() {
    /**
     * Answers keyed by question name, each a list of strings; single-value questions use only the
     * first element. Region and subway answers use the fixed keys "region" and "subway" rather
     * than a question name. A key can be missing or hold an empty list, and both mean no answer.
     */
    var currentAnswers = HashMap<String, MutableList<String>>()
    /**
     * Request code that links startActivityForResult in showCustomSubwayRegion with its handling
     * in onActivityResult.
     */
    private val RESULT_REGIONS_SUBWAYS = 1

    /**
     * Used both to parse stored dates and to write new ones, so a picked date round-trips through
     * the same text form. No zone is given, so the device's default zone applies.
     */
    private val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Becomes true as soon as any editor is opened, whether or not an answer is actually changed;
     * only onBackPressed reads it.
     */
    private var hasChanged: Boolean = false

    // The save request; disposed when the screen is destroyed, not on stop, so a save is not lost.
    private var saveDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaire)

        TrendApi().apartments.sendMetrica(null, null, null)

        // Goes through onBackPressed, so the on-screen back button shows the same save prompt as
        // the system back key.
        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        getQuestionnaire()


        findViewById<MaterialButton>(R.id.btnSaveQuestionnaire).setOnClickListener {
            saveQuestionnaire()
        }
    }

    /**
     * Loads the data in two steps: answers first, then the structure inside the answers' success
     * callback. The adapter is therefore created only once currentAnswers is filled. A failure in
     * either step shows the network error with a retry that runs this whole method again.
     */
    fun getQuestionnaire() {
        showLoading()
        val api = TrendApi()
        addDisposable(api
            .questionnaire
            .getMyAnswers({ result ->

                this.currentAnswers.clear()
                // The map is cleared above rather than replaced, so the object the adapter holds
                // stays the same. Keys whose list is empty are skipped, so an unanswered question
                // has no key; the editors below create the list when they first need it.
                for ((key, value) in result) {
                    if (value.size > 0) {
                        if (!this.currentAnswers.containsKey(key)) {
                            this.currentAnswers[key] = ArrayList()
                        }
                        this.currentAnswers[key]?.addAll(value)
                    }
                }

                // Runs only after the answers arrived; if the structure call fails, the answers
                // already loaded stay in the map until the retry clears them.
                addDisposable(api
                    .questionnaire
                    .getQuestionnaireStructure(
                        { result->
                            hideLoading()

                            findViewById<RecyclerView>(R.id.questionnaireRecycler).layoutManager = LinearLayoutManager(this)
                            // The adapter gets the currentAnswers map itself, and every editor
                            // changes that map in place before calling notifyDataSetChanged on
                            // this adapter. The callback hands the tapped question to showForm.
                            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter = QuestionnaireListAdapter(result, currentAnswers) {
                                showForm(it)
                            }

                        },
                        { error ->
                            hideLoading()
                            // The retry starts again from the answers request, not only from the
                            // structure request.
                            networkError(error, { getQuestionnaire() }, false)
                        }
                    ))
            }, { error ->
                hideLoading()
                networkError(error, { getQuestionnaire() }, false)
            }))
    }

    /**
     * Sends a question to its editor by form type. Types not listed here do nothing apart from
     * setting hasChanged.
     */
    fun showForm(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        hasChanged = true
        when (item.type) {
            QuestionsStructureApiDTO.FormTypeDTO.MULTISELECT -> {
                showMultiSelect(item)
            }
            QuestionsStructureApiDTO.FormTypeDTO.SELECT -> {
                showSingleSelect(item)
            }
            QuestionsStructureApiDTO.FormTypeDTO.TEXTAREA -> {
                showTextArea(item)
            }
            QuestionsStructureApiDTO.FormTypeDTO.INPUT_NUMBER -> {
                showInputNumber(item)
            }
            QuestionsStructureApiDTO.FormTypeDTO.CUSTOM_SUBWAY_REGION -> {
                showCustomSubwayRegion(item)
            }
            QuestionsStructureApiDTO.FormTypeDTO.DATE -> {
                showDateSelect(item, false)
            }
            QuestionsStructureApiDTO.FormTypeDTO.DATE_SHORT -> {
                showDateSelect(item, true)
            }
            else -> {

            }
        }
    }

    /**
     * Opens a date picker set to the stored answer, or to today when none can be read. hideDay
     * hides the day column for the short date form. The picked date is saved as a single string in
     * dateFormatPattern.
     */
    fun showDateSelect(item: QuestionsStructureApiDTO.QuestionsFormDTO, hideDay: Boolean) {
        var calendar = Calendar.getInstance()

        // A question without a name is stored under the empty-string key; every editor below does
        // the same with item.name ?: "".
        var currentDate = this.currentAnswers[item.name ?: ""]?.firstOrNull();

        if (currentDate != null) {
            // A stored value that does not match the pattern is ignored, and the picker opens on
            // today.
            try {
                var curDate = SimpleDateFormat(dateFormatPattern).parse(currentDate)
                if (curDate != null) {
                    calendar.time = curDate
                }
            } catch (e: Exception) {

            }
        }

        // Runs only when the user confirms the date. It replaces any previous value with exactly
        // one formatted date.
        val dialog = DatePickerDialog(this, R.style.MySpinnerDatePickerStyle, { view, year, monthOfYear,
                                                                       dayOfMonth ->

            if (!this.currentAnswers.containsKey(item.name ?: ""))
                this.currentAnswers[item.name ?: ""] = ArrayList()

            var selectedDate = Calendar.getInstance()
            // Only year, month and day are set, so the saved time part is the time of day when the
            // date was picked. Calendar months and the picker's monthOfYear are both zero-based,
            // so no shift is needed.
            selectedDate.set(year, monthOfYear, dayOfMonth)

            this.currentAnswers[item.name ?: ""]?.clear()
            this.currentAnswers[item.name ?: ""]?.add(SimpleDateFormat(this.dateFormatPattern).format(selectedDate.time).toString())

            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Looks up the platform's own "day" view by resource name. If it is not found,
        // findViewById returns null and the day column stays visible. Even when hidden, the stored
        // value still carries the picker's current day.
        if (hideDay) {
            val daySpinner = dialog.datePicker
                .findViewById<View>(
                    resources
                        .getIdentifier("day", "id", "android")
                )
            if (daySpinner != null) {
                daySpinner.visibility = View.GONE
            }
        }

        // The negative button, labelled "Reset" in Russian, clears the answer but keeps the key.
        // If the key was never created, the call does nothing.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Сбросить") { dialog, which ->
            this.currentAnswers[item.name ?: ""]?.clear()
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }

        dialog.show()
    }

    /**
     * Bottom sheet with a checkable list of the question's fields. The title and hint rows are
     * shown only when the question supplies them. The list of answers is edited directly, and the
     * main list is redrawn when the sheet closes.
     */
    fun showMultiSelect(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_questionnaire_select, null)

        val context = this

        val dialog = BottomSheetDialog(context)

        if (item.label != null) {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                text = item.label
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                visibility = View.GONE
            }
        }

        if (item.hint != null) {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                text = item.hint
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<RecyclerView>(R.id.bottomRecycler).apply {
            layoutManager = LinearLayoutManager(context)

            // The list is created before the adapter is built, so the adapter receives the same
            // list object that is stored in the map, and the fallback ArrayList() is not reached.
            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            adapter = QuestionnaireMultiSelectListAdapter(item.fields, this@QuestionnaireActivity.currentAnswers[item.name ?: ""] ?: ArrayList())
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            dialog.dismiss()
        }

        // Clears that same shared list, then closes the sheet; the dismiss listener redraws the
        // main list.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.clear()

            dialog.dismiss()
        }

        // Redraws the main list when the sheet closes. Cancelling a dialog also dismisses it, so
        // on cancel both listeners run and the list is redrawn twice.
        dialog.setOnDismissListener {
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }

        dialog.setOnCancelListener {
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }

        // Opens the sheet fully expanded. With skipCollapsed set, dragging it down closes it
        // instead of leaving it at a partial height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true

        dialog.setContentView(view)

        dialog.show()
    }

    /**
     * Same flow as showMultiSelect, but with the single-choice adapter and without the hint row.
     */
    fun showSingleSelect(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_questionnaire_select, null)

        val context = this

        val dialog = BottomSheetDialog(context)

        if (item.label != null) {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                text = item.label
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<RecyclerView>(R.id.bottomRecycler).apply {
            layoutManager = LinearLayoutManager(context)

            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            adapter = QuestionnaireSingleSelectListAdapter(item.fields, this@QuestionnaireActivity.currentAnswers[item.name ?: ""] ?: ArrayList())
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            this@QuestionnaireActivity.currentAnswers[item.name]?.clear()

            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }

        dialog.setOnCancelListener {
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true

        dialog.setContentView(view)

        dialog.show()
    }

    /**
     * Bottom sheet with a multi-line text field. The stored answer is rebuilt from the field's
     * text every time the sheet closes, so "Ready", a swipe away and a tap outside all save what
     * was typed.
     */
    fun showTextArea(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_questionnaire_textarea, null)

        val context = this

        val dialog = BottomSheetDialog(context)

        if (item.label != null) {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                text = item.label
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                visibility = View.GONE
            }
        }

        if (item.hint != null) {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                text = item.hint
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                visibility = View.GONE
            }
        }

        if (item.placeholder != null) {
            view.findViewById<TextInputLayout>(R.id.ilTextArea).apply {
                hint = item.placeholder
            }
        }

        // Prefills the field with the first stored value, if there is one.
        val currentAnswer = this.currentAnswers[item.name]?.firstOrNull();

        if (currentAnswer != null) {
            view.findViewById<TextInputEditText>(R.id.txtTextArea).setText(currentAnswer)
        }


        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            dialog.dismiss()
        }

        // The field is emptied before dismiss() because the dismiss listener reads the field
        // again. Without setText(null), that listener would store the old text again.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            this@QuestionnaireActivity.currentAnswers[item.name]?.clear()
            view.findViewById<TextInputEditText>(R.id.txtTextArea).setText(null)
            dialog.dismiss()
        }

        // Cancelling also dismisses, so this listener and the dismiss listener both run. They do
        // the same work and end in the same state.
        dialog.setOnCancelListener {
            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.clear()

            val textAnswer = view.findViewById<TextInputEditText>(R.id.txtTextArea).text

            // Text that is empty or only whitespace leaves the key with an empty list, which
            // counts as no answer.
            if (textAnswer != null && !textAnswer.isBlank()) {
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.add(textAnswer.toString())
            }
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()

            view.findViewById<TextInputEditText>(R.id.txtTextArea).clearFocus()
            this.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );

            this@QuestionnaireActivity.hideKeyboard()
        }

        dialog.setOnDismissListener {
            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.clear()

            val textAnswer = view.findViewById<TextInputEditText>(R.id.txtTextArea).text

            if (textAnswer != null && !textAnswer.isBlank()) {
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.add(textAnswer.toString())
            }
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()

            view.findViewById<TextInputEditText>(R.id.txtTextArea).clearFocus()
            this.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );

            this@QuestionnaireActivity.hideKeyboard()
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true

        dialog.setContentView(view)

        // Focus and the soft-input mode are set after show() so the keyboard opens for the sheet's
        // field.
        dialog.show()

        view.findViewById<TextInputEditText>(R.id.txtTextArea).requestFocus()

        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
        // Puts the caret after any prefilled text.
        view.findViewById<TextInputEditText>(R.id.txtTextArea).setSelection(view.findViewById<TextInputEditText>(R.id.txtTextArea).text?.length ?: 0)
    }

    /**
     * Bottom sheet with a number field. It works like showTextArea, except that the text is
     * formatted while typing and stored as a plain number through numberAnswer.
     */
    fun showInputNumber(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_questionnaire_number, null)

        val context = this

        val dialog = BottomSheetDialog(context)

        if (item.label != null) {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                text = item.label
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.txtBottomSheetTitle).apply {
                visibility = View.GONE
            }
        }

        if (item.hint != null) {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                text = item.hint
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.bottomSheetHint).apply {
                visibility = View.GONE
            }
        }

        if (item.placeholder != null) {
            view.findViewById<TextInputLayout>(R.id.ilNumber).apply {
                hint = item.placeholder
            }
        }

        // The watcher reformats as the user types. The stored value is the plain number: typing
        // 1234567 shows "1 234 567" (or "1,234,567") and stores "1234567" (see numberAnswer).
        addDecimalTextWather(view.findViewById<TextInputEditText>(R.id.txtNumber))

        val currentAnswer = this.currentAnswers[item.name]?.firstOrNull();

        if (currentAnswer != null) {
            // A stored value is reformatted for display. For example, "1234567" is parsed as
            // 1234567.0 and shown as "1,234,567" or "1 234 567", depending on the locale's
            // grouping separator. A value that does not parse as a number is shown as it is.
            view.findViewById<TextInputEditText>(R.id.txtNumber).setText(currentAnswer.toDoubleOrNull()?.let { DecimalFormat("#,###.##").format(it) } ?: currentAnswer)
        }



        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            dialog.dismiss()
        }

        // The field is emptied before dismiss() for the same reason as in the text editor: the
        // dismiss listener would otherwise store the old number again.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            this@QuestionnaireActivity.currentAnswers[item.name]?.clear()
            view.findViewById<TextInputEditText>(R.id.txtNumber).setText(null)

            dialog.dismiss()
        }

        dialog.setOnCancelListener {
            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.clear()

            val textAnswer = view.findViewById<TextInputEditText>(R.id.txtNumber).text
            // Removes the grouping separators added by the watcher and everything else except
            // digits and the decimal point.
            val textAnswerOnlyNumbers = textAnswer?.let { numberAnswer(it.toString()) }

            // When the field holds no digits, nothing is added and the key keeps an empty list.
            if (textAnswerOnlyNumbers != null && !textAnswerOnlyNumbers.isBlank()) {
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.add(textAnswerOnlyNumbers.toString())
            }
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()

            view.findViewById<TextInputEditText>(R.id.txtNumber).clearFocus()
            this.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );

            this@QuestionnaireActivity.hideKeyboard()
        }

        dialog.setOnDismissListener {
            if (!this@QuestionnaireActivity.currentAnswers.containsKey(item.name ?: ""))
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""] = ArrayList()

            this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.clear()

            // удаление всех символов кроме цифр и десятичной точки
            val textAnswer = view.findViewById<TextInputEditText>(R.id.txtNumber).text
            val textAnswerOnlyNumbers = textAnswer?.let { numberAnswer(it.toString()) }

            if (textAnswerOnlyNumbers != null && !textAnswerOnlyNumbers.isBlank()) {
                this@QuestionnaireActivity.currentAnswers[item.name ?: ""]?.add(textAnswerOnlyNumbers.toString())
            }
            findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()

            view.findViewById<TextInputEditText>(R.id.txtNumber).clearFocus()
            this.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );

            this@QuestionnaireActivity.hideKeyboard()
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true

        dialog.setContentView(view)

        dialog.show()

        view.findViewById<TextInputEditText>(R.id.txtNumber).requestFocus()
        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );

        view.findViewById<TextInputEditText>(R.id.txtNumber).setSelection(view.findViewById<TextInputEditText>(R.id.txtNumber).text?.length ?: 0)
    }

    /**
     * Opens the region and subway screen, passing the current selections as string arrays. A key
     * that was never created is not sent at all.
     */
    fun showCustomSubwayRegion(item: QuestionsStructureApiDTO.QuestionsFormDTO) {
        val intent = Intent(this, QuestionnaireSubwayRegionActivity::class.java)

        //передача выбранных станций метро и(или) районов

        val currentRegions = this.currentAnswers["region"]
        if (currentRegions != null) {
            intent.putExtra(QuestionnaireSubwayRegionActivity.REGIONS, currentRegions.toTypedArray())
        }

        val currentSubways = this.currentAnswers["subway"]
        if (currentSubways != null) {
            intent.putExtra(QuestionnaireSubwayRegionActivity.SUBWAYS, currentSubways.toTypedArray())
        }

        // The result comes back in onActivityResult under this request code.
        startActivityForResult(intent, RESULT_REGIONS_SUBWAYS)
    }

    // The answer is stored as a plain number ("1234567.5") whatever the locale's separators, so
    // that the list (toDoubleOrNull) and the server can read it back.
    private fun numberAnswer(text: String): String {
        val symbols = DecimalFormat("#,###.##").decimalFormatSymbols
        return text.replace(symbols.groupingSeparator.toString(), "")
            .replace(symbols.decimalSeparator, '.').replace("[^0-9.]".toRegex(), "")
    }

    /**
     * The watcher uses the same "#,###.##" pattern as the prefill and numberAnswer, so the
     * separators it inserts are the ones numberAnswer strips.
     */
    fun addDecimalTextWather(editText: EditText) {
        editText.addTextChangedListener(DecimalTextWatcher(editText, DecimalFormat("#,###.##")))
    }


    /**
     * Only a RESULT_OK reply from the region and subway screen is handled. A cancelled screen
     * leaves both answers unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_REGIONS_SUBWAYS) {
            if (resultCode == RESULT_OK) {
                // А тут обработка регионов и станций

                this@QuestionnaireActivity.currentAnswers["region"]?.clear()
                this@QuestionnaireActivity.currentAnswers["subway"]?.clear()

                // Both keys are guaranteed to exist after this step. A key that was missing gets a
                // new empty list, and an existing one was cleared above, so the arrays below
                // replace the old selection instead of adding to it.
                if (!this@QuestionnaireActivity.currentAnswers.containsKey("region"))
                    this@QuestionnaireActivity.currentAnswers["region"] = ArrayList()

                if (!this@QuestionnaireActivity.currentAnswers.containsKey("subway"))
                    this@QuestionnaireActivity.currentAnswers["subway"] = ArrayList()

                // When data or the array is missing, an empty array is used, so that answer stays
                // empty.
                val subways = data?.extras?.getStringArray(QuestionnaireSubwayRegionActivity.SUBWAYS) ?: arrayOf()
                for (s in subways) {
                    this@QuestionnaireActivity.currentAnswers["subway"]?.add(s)
                }

                val regions = data?.extras?.getStringArray(QuestionnaireSubwayRegionActivity.REGIONS) ?: arrayOf()
                for (r in regions) {
                    this@QuestionnaireActivity.currentAnswers["region"]?.add(r)
                }

                findViewById<RecyclerView>(R.id.questionnaireRecycler).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the whole answer map in one request. Success shows a confirmation and then closes the
     * screen. Failure shows an error and keeps the screen and its answers, so the user can try
     * again.
     */
    fun saveQuestionnaire() {
        showLoading()
        // Kept in its own field rather than passed to addDisposable, so the request is disposed
        // only in onDestroy.
        saveDisposable = TrendApi()
            .questionnaire
            .saveQuestionnaire(
                this.currentAnswers,
                { result ->
                    hideLoading()

                    // The screen closes only when OK is pressed, not as soon as the save succeeds.
                    val dialog = TrendCustomDialog(this)
                    dialog.setMessage(getString(R.string.questionnaire_saved_text))
                    dialog.setPositiveButton("OK", object : BtnClickListener {
                        override fun onClick(dialog: TrendCustomDialog) {
                            dialog.dismiss()
                            this@QuestionnaireActivity.finish()
                        }
                    })
                    dialog.show()
                },
                {
                    hideLoading()

                    // The error dialog closes only itself; currentAnswers and hasChanged stay as
                    // they were.
                    val dialog = TrendCustomDialog(this)
                    dialog.setTitle("Ошибка")
                    dialog.setMessage(getString(R.string.questionnaire_cant_save_text))
                    dialog.setPositiveButton("OK", object : BtnClickListener {
                        override fun onClick(dialog: TrendCustomDialog) {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
            )
    }

    /**
     * Disposes the pending save before the base class finishes its own teardown.
     */
    override fun onDestroy() {
        saveDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * If no editor was opened, back behaves normally. Otherwise it asks whether to save.
     */
    override fun onBackPressed() {
        if (this.hasChanged) {
            val dialog = TrendCustomDialog(this)
            dialog.setMessage(getString(R.string.questionnaire_do_you_save_changes))
            // "Yes" (in Russian) saves. The screen closes only through the success dialog, so a
            // failed save leaves the user on the screen.
            dialog.setPositiveButton("Да", object : BtnClickListener {
                override fun onClick(dialog: TrendCustomDialog) {
                    dialog.dismiss()
                    saveQuestionnaire()
                }
            })

            // "No" (in Russian) closes the screen without saving and discards the edits in
            // currentAnswers.
            dialog.setNegativeButton("Нет", object : BtnClickListener {
                override fun onClick(dialog: TrendCustomDialog) {
                    dialog.dismiss()
                    this@QuestionnaireActivity.finish()
                }
            })
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }
}
