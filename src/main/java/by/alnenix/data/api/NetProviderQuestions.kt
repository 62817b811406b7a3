package by.alnenix.data.api

/**
 * Has no members; provideApiQuestions is a top-level function in this package.
 */
class NetProviderQuestions
