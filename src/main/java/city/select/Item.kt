package city.select

/**
 * One row of the city list; data is the row's model (a CityModel for a city row).
 */
class Item(val data: Any?)
