/*
 * Gson TypeToken subclass that keeps the List<PreRegistrationModel> element type past generic
 * erasure.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel

class PreRegistrationHistoryTypeToken : TypeToken<List<PreRegistrationModel>>()
