package com.draviria.universal.keyboard.api.domain

class UpLoadPicData
