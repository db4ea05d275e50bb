/*
 * Holds an image string and subject name as public, mutable fields set once by the constructor.
 */
package com.veltetro.answer.grade6.khmer.model;

public class ChapterModels {
	public String Image;
    public String SubjectName;

 public ChapterModels(String Image,String SubjectName){
         this.Image = Image;
         this.SubjectName = SubjectName;
        }
}
