package com.draviria.universal.keyboard.api.domain

/** The answer to upload/index: where the uploaded picture now is. */
class UpLoadPicData(val url: String = "")
