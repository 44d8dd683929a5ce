package com.elbevia.app.ui.viewmodel

/**
 * ResumeSubscriptionViewModel provides UI values for Resume Subscription screen
 *
 * @param nextBoxResumeDate date for Next Box resume
 * @param immediateResumeDate date for Immediate resume
 * @param selfResumeDate date for a resume chosen by the user
 */
class ResumeSubscriptionViewModel(val immediateResumeDate: String, val nextBoxResumeDate: String, val selfResumeDate: String)
