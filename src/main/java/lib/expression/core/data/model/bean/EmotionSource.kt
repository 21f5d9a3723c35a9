package lib.expression.core.data.model.bean

/** Where an emotion's icon or thumbnail comes from; EmotionBean only holds it. */
class EmotionSource
