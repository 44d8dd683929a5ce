/*
 * Holds the group slug and question slug where the survey flow resumes.
 */
package com.elbevia.app.profile.domain.questions

data class InitialGroup(
    val initialGroupSlug: String,
    val initialQuestionSlug: String,
)
