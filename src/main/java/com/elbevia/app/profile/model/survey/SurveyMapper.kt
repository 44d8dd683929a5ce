/*
 * Converts survey questions and a customer's saved answers into profile view models, and picked
 * option ids back into answers, matching questions, options and answers only by content entry ids;
 * it holds no state.
 */
package com.elbevia.app.profile.model.survey

import com.elbevia.app.profile.model.GroupMapper
import com.elbevia.app.profile.ui.viewmodel.GroupViewModel
import com.elbevia.app.profile.ui.viewmodel.OptionViewModel
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel

object SurveyMapper {
  /**
   * Groups follow the order in which category slugs first appear; for example, 3 questions with 2
   * answered give counts 3 and 2 and complete false.
   */
  fun map(questions: List<Question>, customerAnswers: CustomerAnswers): List<GroupViewModel> {
    val answers = customerAnswers.customerAnswers
    val groupsMap = questions.groupBy { it.category!!.slug }
    return groupsMap.map { group ->
      group.value.first().category!! to group.value
    }.map { (category, categoryQuestions) ->
      val questionsInCategory = categoryQuestions.size
      // A question with several answers still counts once.
      val answeredQuestionsInCategory = categoryQuestions.filter { question ->
        answers!!.map { it.questionContentfulId }.contains(question.contentfulEntryId)
      }.size
      // The slug fills the first two arguments; the question count fills the third and fifth.
      GroupViewModel(
        category.slug!!,
        category.slug,
        questionsInCategory,
        answeredQuestionsInCategory,
        questionsInCategory,
        questionsInCategory == answeredQuestionsInCategory,
        GroupMapper.getStartScreenCopy(category.slug)?.smallImage
      )
    }
  }

  /**
   * The last argument is true for single-choice questions; index must lie within questions.
   */
  fun mapToQuestion(
    questions: List<Question>,
    index: Int,
    listAnswers: List<CustomerAnswer>
  ): QuestionViewModel {
    val question = questions[index]
    return QuestionViewModel(question.contentfulEntryId!!,
      question.category!!.slug!!,
      questions.size,
      index,
      question.text!!,
      question.subtext,
      mapToOptions(question, listAnswers),
      !question.isMultipleAnswer)
  }

  private fun mapToOptions(
    question: Question,
    listAnswers: List<CustomerAnswer>
  ): List<OptionViewModel> {
    // An option is selected when any answer to this question names its id.
    return question.questionOptions!!.map { questionOption ->
      val answers = listAnswers.filter { customerAnswer ->
        customerAnswer.questionContentfulId == question.contentfulEntryId
      }.map { it.optionContentfulId }
      OptionViewModel(questionOption.contentfulEntryId,
        questionOption.text,
        answers.contains(questionOption.contentfulEntryId))
    }
  }

  fun mapToAnswers(
    questionContentfulId: String,
    optionContentfulIds: List<String>
  ): CustomerAnswers {
    // The two leading fields stay null; an empty id list gives an empty CustomerAnswers.
    return CustomerAnswers(
        optionContentfulIds.map { optionId ->
          CustomerAnswer(
              null,
              null,
              questionContentfulId,
              optionId
          )
        }
    )
  }
}
