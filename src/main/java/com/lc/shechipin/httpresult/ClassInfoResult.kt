/*
 * Plain data classes nest an integer code around one Data object, which holds mutable lists of
 * Teacher and Student records with identical fields.
 */
package com.lc.shechipin.httpresult

data class ClassInfoResult(
    var code: Int,
    var data: Data
) {

    data class Data(
        var teacher: MutableList<Teacher>,
        var student: MutableList<Student>
    ) {

        data class Teacher(
            var id: String,
            var name: String,
            var head: String,
            var mobel: String,
            var create_time: String,
            var type: Int
        )

        /**
         * Student repeats Teacher's fields as a separate type, so a Teacher cannot be put in the
         * student list or the reverse.
         */
        data class Student(
            var id: String,
            var name: String,
            var head: String,
            var mobel: String,
            var create_time: String,
            var type: Int
        )
    }

}
