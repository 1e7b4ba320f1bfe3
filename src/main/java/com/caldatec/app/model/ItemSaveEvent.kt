package com.caldatec.app.model

/**
 * Posted once the shown item is saved into a collection.
 */
class ItemSaveEvent
