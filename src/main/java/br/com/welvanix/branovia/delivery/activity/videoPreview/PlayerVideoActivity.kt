package br.com.welvanix.branovia.delivery.activity.videoPreview

/**
 * Top-level and nullable: one shared reference for the whole process, null until a fragment is
 * assigned.
 */
var playerVideo: PlayerVideoFragment?= null

var url: String = ""
