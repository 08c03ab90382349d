package com.tf.miraclebox.ui.activity

import android.content.Intent
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.BoxAnswer
import com.tf.miraclebox.entity.common.QuestionInfo
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView

/**
 * One answer card: extras answerType (0 formal, 1 training), answerCardNum, answerCardStr and
 * questionsJ (the questions as JSON). The chosen options are reported when the last question is
 * answered; the result's button broadcasts "tf.mini.answer.box" to the answer box tab: answerType 2
 * opens the next formal card (all right, cards 1-4), 1 the next training card, 0 only refreshes.
 */
class AnswerActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView {
    private var answerType = 0
    private var answerCardNum = 1
    private var questions = ArrayList<QuestionInfo>()
    private val answers = StringBuilder()

    override fun getLayoutId() = R.layout.activity_old_screen

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        answerType = intent.getIntExtra("answerType", 0)
        answerCardNum = intent.getIntExtra("answerCardNum", 1)
        oldScreen((if (answerType == 1) "训练营 " else "") + "第" + intent.getStringExtra("answerCardStr") + "张答题卡")
        questions = CommonUtil.gson.fromJson(intent.getStringExtra("questionsJ") ?: "[]", object : TypeToken<ArrayList<QuestionInfo>>() {}.type)
        show(0)
    }

    private fun show(index: Int) {
        clearRows()
        if (index == questions.size) {
            row("提交中…")
            presenter.reportAnswer(answerType, answerCardNum, answers.toString(), this)
            return
        }
        val question = questions[index]
        row("${index + 1}/${questions.size}  ${question.title}")
        question.options.forEachIndexed { i, option ->
            row("${'A' + i}. $option") {
                answers.append(question.id).append(':').append(i).append(',')
                show(index + 1)
            }
        }
    }

    override fun reportAnswer(data: BoxAnswer) {
        clearRows()
        row("答对 ${data.right}/${questions.size}")
        val next = when {
            answerType == 1 -> 1
            data.right == questions.size && answerCardNum < 5 -> 2
            else -> 0
        }
        action(if (next == 0) "完成" else "下一张") {
            sendBroadcast(Intent("tf.mini.answer.box").setPackage(packageName).putExtra("answerType", next).putExtra("answerCardNum", answerCardNum))
            finish()
        }
    }

    override fun resurs(data: BoxAnswer) {}

    override fun exposeVideoReport(any: Any) {}
}
