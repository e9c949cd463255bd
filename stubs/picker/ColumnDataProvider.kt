// Stand-in for the DiDi picker widget library's ColumnDataProvider: gives the rows of one picker
// column from the rows selected in the columns before it.
package picker

interface ColumnDataProvider<T> {
    fun provideColumnData(selectedItems: List<T>?): List<T>
}
