// Stands in for the frame script of a library symbol: a syntax error on line 5.
var count:int = 0;
stop();
function ok():Boolean { return true; }
count = (1 + ;
