package com.veltetro.answer.grade6.khmer.model;

/**
 * One row of the lesson list: the title shown and the Activity class its tap opens.
 */
public class LessonTitleModels {
    private final String title;
    private final Class<?> clazz;

    public LessonTitleModels(String title, Class<?> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
