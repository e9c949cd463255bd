/*
 * Maps exported names to the class and method that carry them, found by scanning each class's
 * @ExportMethod annotations. Only getExportMethodNames builds the cache, so the three lookups
 * return null until it has been called once.
 */
package export

import org.json.JSONArray
import java.lang.reflect.Method

class ExportRegistry(
    val exportModuleName: String,
    private val clzSet: Set<Class<*>>
) {

    private val mClzMethods = LinkedHashMap<String, Pair<Class<*>, Method>>()

    fun getExportMethodNames(): JSONArray{
        val bloc = JSONArray()
        // If no method has the annotation, the map stays empty and is scanned again on every call.
        if(mClzMethods.isEmpty()) buildMethodCache()
        mClzMethods.keys.forEach{
            bloc.put(it)
        }
        return bloc
    }

    private fun buildMethodCache() {
        clzSet.forEach { clz ->
            for (method in clz.methods) {
                val ann = method.getAnnotation(ExportMethod::class.java)
                // A name listed twice maps to the method found last, but it keeps its first place
                // in the LinkedHashMap order.
                ann?.let { annotation ->
                    annotation.value.forEach { name ->
                        mClzMethods[name] = clz to method
                    }
                }
            }
        }

    }

    fun getExportEntry(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }

    fun getExportMethod(methodName: String): Method? {
        return mClzMethods[methodName]?.second
    }

    fun getExportClass(methodName: String): Class<*>? {
        return mClzMethods[methodName]?.first
    }
}
